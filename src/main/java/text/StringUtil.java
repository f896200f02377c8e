/*
 * Static string joins in argument order; Java concatenation writes a null argument as "null".
 */
package text;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String surround(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }
}
