package androidx.activity;

import app.ads.banner.BannerAdController;

/** Timed runnables; the mode picks the role. */
public final class BannerRefreshTask implements Runnable {
    public final BannerAdController controller;
    public final int mode;

    public BannerRefreshTask(BannerAdController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 19:
                // banner refresh: the next banner now, or on the next resume while paused
                if (controller.resumed)
                    controller.advanceBanner();
                else
                    controller.pendingReload = true;
                return;
        }
    }
}
