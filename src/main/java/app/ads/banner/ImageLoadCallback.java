package app.ads.banner;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

/** Told when a banner image has loaded: the banner counts as displayed and the refresh is timed. */
public final class ImageLoadCallback implements RequestListener {
    public final BannerAdController controller;
    public final BannerItem banner;

    public ImageLoadCallback(BannerAdController controller, BannerItem banner) {
        this.controller = controller;
        this.banner = banner;
    }

    @Override
    public void onLoadFailed(Exception e) {
        // the banner stays as it is
    }

    @Override
    public void onResourceReady(Drawable resource) {
        controller.currentBanner = banner;
        controller.state = 4;
        controller.scheduleRefresh();
    }
}
