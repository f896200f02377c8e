/*
 * A ValueEncoder subclass adding nothing; INSTANCE holds a shared ready-made object.
 */
package app.billing;

import encoding.ValueEncoder;

public final class DroppedEncoder extends ValueEncoder {
    public static final DroppedEncoder INSTANCE = new DroppedEncoder();
}
