// Stand-in for the Kotlin runtime's duration units.
package r7;

public enum c_2 {
    SECONDS(1_000_000_000L);

    public final long nanos;

    c_2(long nanos) {
        this.nanos = nanos;
    }
}
