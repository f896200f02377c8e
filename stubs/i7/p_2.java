// Stand-in for the Kotlin runtime's two-argument function type.
package i7;

public interface p_2 {
    Object invoke(Object first, Object second);
}
