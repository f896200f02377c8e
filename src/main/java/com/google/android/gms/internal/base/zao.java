/*
 * Holds a single constant b, set to 0 in the static initializer.
 */
package com.google.android.gms.internal.base;

import core.BaseObject;

public final class zao extends BaseObject {
    public static final int b;

    static {
        b = 0;
    }
}
