// Stand-in for a Firebase sessions class whose suspending call finishes at once with Unit.
package e5;

public final class l_2 {
    public Object b(a7.d_2 continuation) {
        return x6.j_2.a;
    }
}
