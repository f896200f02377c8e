/*
 * A ValueEncoder subclass adding nothing; INSTANCE holds a shared ready-made object.
 */
package app.billing;

import encoding.ValueEncoder;

public final class MetricsEncoder extends ValueEncoder {
    public static final MetricsEncoder INSTANCE = new MetricsEncoder();
}
