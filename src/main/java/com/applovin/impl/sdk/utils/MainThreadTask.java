/*
 * Runnable that carries a product id and a pending flag to MainActivity.onRemoveAdsResult when the
 * mode is 5. Any other mode does nothing.
 */
package com.applovin.impl.sdk.utils;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

/**
 * Work posted to the main thread. Mode 5: a completed purchase for MainActivity.
 */
public final class MainThreadTask implements Runnable {
    public final MainActivity activity;
    public final String productId;
    public final boolean wasPending;
    public final int mode;

    public MainThreadTask(MainActivity activity, String productId, boolean wasPending, int mode) {
        this.activity = activity;
        this.productId = productId;
        this.wasPending = wasPending;
        // All fields are final and set here, so run() uses the values captured at creation.
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 5:
                activity.onRemoveAdsResult(productId, wasPending);
                return;
        }
    }
}
