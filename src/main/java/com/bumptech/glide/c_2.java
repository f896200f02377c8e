package com.bumptech.glide;

import factory.StaticFactory;

public final class c_2 {
    // the wall clock, in milliseconds
    public static final StaticFactory e = System::currentTimeMillis;
}
