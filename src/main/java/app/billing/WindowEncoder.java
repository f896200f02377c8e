/*
 * A ValueEncoder subclass adding nothing; INSTANCE holds a shared ready-made object.
 */
package app.billing;

import encoding.ValueEncoder;

public final class WindowEncoder extends ValueEncoder {
    public static final WindowEncoder INSTANCE = new WindowEncoder();
}
