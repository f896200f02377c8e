package androidx.activity.result;

/**
 * A purchase's replacement info: a and b proration modes, c the old purchase token, d the
 * original external transaction id.
 */
public final class j_2 {
    public int a;
    public int b;
    public Object c;
    public Object d;

    public j_2(int unused) {
    }
}
