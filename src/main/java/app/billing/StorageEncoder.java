/*
 * A ValueEncoder subclass adding nothing; INSTANCE holds a shared ready-made object.
 */
package app.billing;

import encoding.ValueEncoder;

public final class StorageEncoder extends ValueEncoder {
    public static final StorageEncoder INSTANCE = new StorageEncoder();
}
