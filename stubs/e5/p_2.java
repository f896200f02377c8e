// Stand-in for a Firebase sessions class whose suspending call finishes at once with Unit.
package e5;

public final class p_2 {
    public Object c(Object first, Object second, a7.d_2 continuation) {
        return x6.j_2.a;
    }
}
