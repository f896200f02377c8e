package com.bumptech.glide;

import android.os.SystemClock;

import encoding.ValueEncoder;
import factory.StaticFactory;

public final class TransportDefaults {
    // the uptime clock, in milliseconds
    public static final StaticFactory uptimeMillis = SystemClock::elapsedRealtime;
    // the registry's fallback encoder
    public static final ValueEncoder fallbackEncoder = new ValueEncoder();
}
