package com.applovin.impl.sdk;

import android.graphics.Color;
import android.view.Window;

/** Window helpers. */
public final class SystemBars {
    /** The status and navigation bars take the black of the app's screens. */
    public static void paintBlack(Window window) {
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
    }
}
