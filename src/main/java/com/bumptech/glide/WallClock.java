package com.bumptech.glide;

import factory.StaticFactory;

public final class WallClock {
    // the wall clock, in milliseconds
    public static final StaticFactory millis = System::currentTimeMillis;
}
