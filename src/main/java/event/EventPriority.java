/*
 * Three event priority levels, declared in this order.
 */
package event;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
