package com.bumptech.glide;

import android.os.SystemClock;

import encoding.ValueEncoder;
import factory.StaticFactory;

public final class d_2 {
    // the uptime clock, in milliseconds
    public static final StaticFactory m = SystemClock::elapsedRealtime;
    // the registry's fallback encoder
    public static final ValueEncoder p = new ValueEncoder();
}
