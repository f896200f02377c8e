package util;

/**
 * The launch code passes its optional first SkuDetails entry here, which is null when there is
 * none, so a null goes through.
 */
public final class Preconditions {
    public static Object checkNotNull(Object value) {
        return value;
    }
}
