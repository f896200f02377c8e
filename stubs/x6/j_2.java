// Stand-in for the Kotlin runtime's Unit value.
package x6;

public final class j_2 {
    public static final j_2 a = new j_2();

    private j_2() {
    }
}
