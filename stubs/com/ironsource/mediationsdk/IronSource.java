// Stand-in for the IronSource ad SDK: no ad is ever filled; every answer comes on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL }

    public static LevelPlayInterstitialListener interstitialListener;

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Nothing starts here, unlike IronSource's init with the app key; loads below can only report
     * no fill, and no ad is ever shown.
     */
    public static void init(Activity activity, String appKey, AD_UNIT unit) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // a destroyed banner has no listener and hears nothing
                if (banner.listener != null)
                    banner.listener.onAdLoadFailed(new IronSourceError("no fill"));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.listener = null;
        banner.removeAllViews();
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null)
                    interstitialListener.onAdLoadFailed(new IronSourceError("no fill"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null)
                    interstitialListener.onAdShowFailed(new IronSourceError("no ad loaded"), null);
            }
        });
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
