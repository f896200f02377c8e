// Stand-in for the Kotlin runtime's duration conversion: a count of units in nanoseconds.
package z3;

public final class l_2 {
    public static long N(int value, r7.c_2 unit) {
        return value * unit.nanos;
    }
}
