// Stand-in for the Play services argument checks.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static Object h(Object reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }
}
