/*
 * Loading the class constructs an Initializer with a null argument and keeps no reference to it.
 */
package com.google.android.gms.internal.base;

import startup.Initializer;

public final class zat {
    static {
        new Initializer(null);
    }
}
