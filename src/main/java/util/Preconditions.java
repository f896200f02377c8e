package util;

/**
 * Checks that a value the launch code takes from its SkuDetails list is there.
 */
public final class Preconditions {
    public static Object checkNotNull(Object value) {
        if (value == null)
            throw new NullPointerException();
        return value;
    }
}
