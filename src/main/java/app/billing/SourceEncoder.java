/*
 * A ValueEncoder subclass adding nothing; INSTANCE holds a shared ready-made object.
 */
package app.billing;

import encoding.ValueEncoder;

public final class SourceEncoder extends ValueEncoder {
    public static final SourceEncoder INSTANCE = new SourceEncoder();
}
