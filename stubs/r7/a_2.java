// Stand-in for the Kotlin runtime's Duration, kept in nanoseconds.
package r7;

public final class a_2 {
    public final long a;

    public a_2(long nanos) {
        this.a = nanos;
    }
}
