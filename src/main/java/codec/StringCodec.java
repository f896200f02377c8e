package codec;

/** The code's hidden strings pass through here; it hands back what it is given. */
public final class StringCodec {
    public static String decode(String s) {
        return s;
    }
}
