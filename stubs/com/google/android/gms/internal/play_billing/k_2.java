// Stand-in for Play Billing's internal logger: writes a warning to the platform log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class k_2 {
    public static void d(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
