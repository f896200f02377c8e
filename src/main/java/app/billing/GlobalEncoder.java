/*
 * A ValueEncoder subclass adding nothing; INSTANCE holds a shared ready-made object.
 */
package app.billing;

import encoding.ValueEncoder;

public final class GlobalEncoder extends ValueEncoder {
    public static final GlobalEncoder INSTANCE = new GlobalEncoder();
}
