// Stand-in for the Play services location priority check.
package com.google.android.gms.location;

public final class zzan {
    public static void a(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105)
            throw new IllegalArgumentException("priority " + priority);
    }
}
