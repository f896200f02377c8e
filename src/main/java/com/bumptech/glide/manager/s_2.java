package com.bumptech.glide.manager;

import app.ads.banner.AdPreferences;
import billing.ProductInfo;

/**
 * The ad-removal product: c its id, d its details once the store has sent them, b whether it is
 * consumed. Its stored state: "<id>_pending" while a purchase waits, "<id>" once it is bought.
 */
public final class s_2 {
    public final boolean b;
    public final String c;
    public ProductInfo d;

    public s_2(String productId) {
        c = productId;
        b = false;
    }

    public void f(AdPreferences preferences, boolean pending) {
        preferences.putBoolean(c + "_pending", pending);
    }

    public void g(AdPreferences preferences, boolean purchased) {
        preferences.putBoolean(c, purchased);
    }

    public boolean h(AdPreferences preferences) {
        return preferences.prefs.getBoolean(c, false);
    }
}
