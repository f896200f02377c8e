/*
 * A ValueEncoder subclass adding nothing; INSTANCE holds a shared ready-made object.
 */
package app.billing;

import encoding.ValueEncoder;

public final class RegistryEncoder extends ValueEncoder {
    public static final RegistryEncoder INSTANCE = new RegistryEncoder();
}
