package app.ads.probe;

import android.content.Intent;

import app.ads.banner.AdConfig;
import app.ads.banner.BannerAdController;
import app.ads.banner.BannerItem;

import com.drarilia.ads.interstitial.InterstitialActivity;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

/**
 * The house interstitial: the banner config's current banner, shown full screen by
 * InterstitialActivity. States: 0 idle, 1 ad taken, 2 shown, 4 closed without an impression.
 */
public final class ProbeHost {
    public final MainActivity activity;
    public ProbeListener listener;
    public int state;
    public int retriesLeft = 3;               // starts left in this session
    public BannerItem activeRequest;          // the ad taken by start, until reload
    public boolean resumed;
    public boolean pendingShow;               // show on the next resume
    public int impressionCount;
    public String clientId;

    public ProbeHost(MainActivity activity) {
        this.activity = activity;
    }

    /** Takes the current banner of the config as the ad and shows it. */
    public final void start() {
        retriesLeft--;
        BannerAdController banner = activity.bannerController;
        if (banner == null || banner.banners == null || banner.banners.isEmpty())
            return;
        activeRequest = (BannerItem) banner.banners.get(
                banner.bannerIndex < banner.banners.size() ? banner.bannerIndex : 0);
        clientId = AdConfig.instance != null ? AdConfig.instance.appId : null;
        state = 1;
        show();
    }

    public final void show() {
        if (!resumed) {
            pendingShow = true;
            return;
        }
        Intent intent = new Intent(activity, InterstitialActivity.class);
        intent.putExtra("extra_gpPackage", activeRequest.gpPackage);
        intent.putExtra("", activeRequest.urlBig != null ? activeRequest.urlBig : activeRequest.url);
        intent.putExtra("extra_amPackage", activeRequest.amPackage);
        intent.putExtra("extra_ssPackage", activeRequest.ssPackage);
        state = 2;
        activity.startActivityForResult(intent, 48484);
    }

    public final void setImpressionCount(int count) {
        impressionCount = count;
    }

    /** Frees the host for the next ad. */
    public final void reload() {
        activeRequest = null;
        state = 0;
    }
}
