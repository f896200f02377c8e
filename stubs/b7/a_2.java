// Stand-in for the Kotlin runtime's coroutine marker values.
package b7;

public enum a_2 {
    COROUTINE_SUSPENDED
}
