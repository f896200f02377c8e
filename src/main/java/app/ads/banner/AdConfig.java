package app.ads.banner;

import android.content.Context;

/** The ads' shared setting: the app id that the ad components are given. */
public final class AdConfig {
    public static AdConfig instance;
    public final String appId;

    public AdConfig(Context context, String appId, int mode) {
        this.appId = appId;
    }
}
