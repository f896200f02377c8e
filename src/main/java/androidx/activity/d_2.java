package androidx.activity;

import app.ads.banner.BannerAdController;

/** Timed runnables; the mode picks the role. */
public final class d_2 implements Runnable {
    public final BannerAdController controller;
    public final int mode;

    public d_2(BannerAdController controller, int mode) {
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
