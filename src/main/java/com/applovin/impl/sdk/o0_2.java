package com.applovin.impl.sdk;

import android.graphics.Color;
import android.view.Window;

/** Window helpers. */
public final class o0_2 {
    /** The status and navigation bars take the black of the app's screens. */
    public static void s(Window window) {
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
    }
}
