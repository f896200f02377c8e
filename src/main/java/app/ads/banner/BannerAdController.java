package app.ads.banner;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.menu.ViewResetTask;

import cache.CacheStrategy;

import codec.StringCodec;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scaling.FitTransform;
import scaling.ScaleMode;

import widget.ViewClickHandler;

/**
 * Owns banner state and renders into the activity-provided container.
 *
 * The banner list comes from the saved JSON config (if less than a day old)
 * or is downloaded again. One banner image is shown at a time; a refresh
 * timer moves on to the next banner in the list.
 */
public final class BannerAdController implements AdStateListener {

    // Banner lifecycle states.
    private static final int STATE_IDLE       = 0;  // no banners loaded yet
    private static final int STATE_LOADING    = 1;  // banners loaded, none shown
    private static final int STATE_SHOWN      = 2;  // banner view added, image requested
    private static final int STATE_DISPLAYED  = 4;  // banner ready to be replaced on refresh
    private static final int STATE_REFRESHING = 5;  // timer fired; advancing

    public final Activity activity;
    public final FrameLayout container;
    public final AdConfig adConfig;
    public final AdPreferences prefs;
    public final String placement;

    public BannerListener listener;

    public int state = STATE_IDLE;               // STATE_IDLE, then as tracked in cycle
    public int bannerIndex;                      // pos in banners array
    public ImageView bannerView;                 // view displaying current banner image
    public BannerItem currentBanner;             // current banner object
    public ArrayList banners;                    // ArrayList of each BannerItem
    public final int screenWidthDp;              // screen width in dp
    public boolean loaded;
    public boolean pendingShow;                  // show a banner as soon as the list arrives
    public boolean imageShown;
    public Handler handler;                      // runs the refresh timer
    public final androidx.activity.BannerRefreshTask refreshRunnable;
    public ConfigFetchTask fetchTask;            // configuration data refresh/get task
    public boolean resumed;                      // the activity is resumed
    public boolean pendingReload;                // a refresh came while paused: advance on resume

    public BannerAdController(Activity activity, FrameLayout container) {
        this.refreshRunnable = new androidx.activity.BannerRefreshTask(this, 19);
        this.activity = activity;
        this.container = container;
        if (AdPreferences.adsInstance == null) {
            AdPreferences.adsInstance = new AdPreferences(activity, 0);
        }
        this.prefs = AdPreferences.adsInstance;
        StringCodec.decode("");
        String configSource = StringCodec.decode("");
        if (AdConfig.instance == null) {
            AdConfig.instance = new AdConfig(activity, configSource, 0);
        }
        this.adConfig = AdConfig.instance;
        this.placement = "BannerTop";

        // initial banner item -- persisted from last session
        this.bannerIndex = prefs.getInt(0, "AdsBanner.listIndex");

        // screen width in dp
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidthDp = (int) (dm.widthPixels / activity.getResources().getDisplayMetrics().density);

        // if saved json banners are not too old then use them; else fetch new ones
        long lastTime = prefs.getLong(0, "AdsBanner.jsonTime");
        boolean saved = lastTime != 0 && (System.currentTimeMillis() - lastTime <= 86_400_000L);
        if (saved) {
            String json = prefs.getString("AdsBanner.json", "");
            parseConfig(json);
        } else if (fetchTask == null) {
            fetchTask = new ConfigFetchTask(this);
            fetchTask.execute(new String[]{StringCodec.decode("")});
        }
    }

    /** Builds the JSON body for an ad action report; null if it cannot be built. */
    public static String buildPayload(String action, String packageName, String adPackageName, String adName) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("VERSION", 1);
            payload.put("ACTION", action);
            payload.put("PACKAGE_NAME", packageName);
            payload.put("PACKAGE_NAME_AD", adPackageName);
            payload.put("AD_NAME", adName);
            payload.put("AD_PLACEMENT", 1);
        } catch (JSONException e) {
            return null;
        }
        return payload.toString();
    }

    // ------------------------------------------------------------------
    // Configuration parsing
    // ------------------------------------------------------------------

    /**
     * Parses the banner config JSON. On success the banner list is stored and a
     * pending banner is shown; otherwise the saved time is reset so that the
     * config is downloaded again.
     */
    public final void parseConfig(String json) {
        JSONObject config = null;

        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            notifyAdsUnavailable();
            prefs.putLong(0, "AdsBanner.jsonTime"); // invalidate so next open retries
            config = null;
        }

        // Check the config version, then read the refresh time and the banner list
        do {
            if (config == null) break;

            int version = -1;
            try {
                version = config.getInt("version");
            } catch (JSONException e) {
            }
            if (version <= 0) {
                notifyAdsUnavailable();
                prefs.putLong(0, "AdsBanner.jsonTime");
                break;
            }

            int lastVer = prefs.getInt(-1, "AdsBanner.lastVersion");
            if (version > lastVer) {
                // version changed -> reset saved index and remember new version; the list is
                // not parsed yet, so selectBannerIndex alone would leave the index as it was
                bannerIndex = 0;
                prefs.putInt(0, "AdsBanner.listIndex");
                selectBannerIndex(0);
                prefs.putInt(version, "AdsBanner.lastVersion");
            }

            // save refresh time
            int refreshInSec = -1;
            try {
                refreshInSec = config.getInt("refresh");
            } catch (JSONException e) {
            }
            if (refreshInSec > 0)
                prefs.putInt(refreshInSec * 1000 , "AdsBanner.refreshTime");

            // parse banners
            JSONArray jsonArray;
            try {
                jsonArray = config.getJSONArray("banners");
            }catch (JSONException e) {
                Log.i("J4FBanner","json.getJSONArra error");
                jsonArray = null;
            }
            ArrayList localBanners = null;
            if (jsonArray != null) {
                localBanners = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject o = jsonArray.getJSONObject(i);
                        String url = o.getString("");
                        String urlbig = o.isNull("") ? null : o.getString("");
                        String gp = o.getString("gppackage");
                        String am = o.getString("ampackage");
                        String ss = o.getString("sspackage");
                        String hs = o.getString("hspackage");
                        localBanners.add(new BannerItem(url, urlbig, gp, am, ss, hs));
                    } catch (JSONException e) {
                    }
                }
            }
            banners = localBanners;


            // if banner count is ok?
            if ( banners == null || banners.size() == 0 ) {
                if(banners == null)
                    notifyAdsUnavailable();
                else
                    notifyAdsUnavailable();
                // even with 0 banners, allow retry next open
                prefs.putLong(0, "AdsBanner.jsonTime");
                return;
            }

            state = STATE_LOADING;

            // if any pending for show
            if (pendingShow) {
                pendingShow = false;
                showBanner();
            }
        }while(false);

        // invalid config: download it again next time
        if (config == null) {
            notifyAdsUnavailable(); // tell app we're gone
            prefs.putLong(0, "AdsBanner.jsonTime"); // reset jsonTime so that next time we start downloading again
        }
        fetchTask = null;
    }

    // ------------------------------------------------------------------
    // Banner display logic
    // ------------------------------------------------------------------

    /** Display current banner-index in container of Activity. */
    public final void showBanner() {
        if (banners == null) {
            // banners not available (yet): markAsPending to show it later
            pendingShow = true;
            return;
        }
        state = STATE_SHOWN;
        if (bannerIndex < 0 || bannerIndex >= banners.size()) {
            bannerIndex = 0; // array size changed recently, reset index
        }
        // configure parameters for ImageView
        bannerView = new ImageView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        bannerView.setAdjustViewBounds(true);
        // click listener for banner
        bannerView.setOnClickListener(new ViewClickHandler(this, 1));

        // replace the container content and load the image
        container.removeAllViews();
        container.addView(bannerView, lp);
        loadBannerImage(bannerView);
    }

    /** Load the image of current banner, get callback after load finishes. */
    public final void loadBannerImage(final ImageView view) {
        BannerItem b = (BannerItem) banners.get(bannerIndex);
        String url = b.url;
        if (screenWidthDp > 720 && b.urlBig != null)
            url = b.urlBig;

        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            RequestManager requestManager = Glide.b(activity).b(activity);

            // request the image with Glide; the callback is told when it finishes
            RequestBuilder request = new RequestBuilder(requestManager.glide, requestManager, Drawable.class,
                    requestManager.context).load(url);
            ((RequestBuilder) ((RequestBuilder) request.i(ScaleMode.FIT, new FitTransform(), true))
                .d(CacheStrategy.STANDARD))
                .r(new ImageLoadCallback(this, b))
                .into(view);
        }
    }

    // ------------------------------------------------------------------
    // Refresh loop: timer + next-banner advance
    // ------------------------------------------------------------------

    /** Stop the refresh timer and, if a banner is displayed, load the next one. */
    public final void advanceBanner() {
        if(handler != null)
            handler.removeCallbacks(refreshRunnable);
        handler = null;
        // current view will be replaced
        if (state == STATE_DISPLAYED) {
            state = STATE_REFRESHING;
            selectBannerIndex(bannerIndex + 1);
            loadBannerImage(bannerView);
        }
    }

    /**
     * Select the banner at index, skipping banners that advertise this app; the choice is saved.
     * When every banner advertises this app, the index comes back to where it started.
     */
    public final void selectBannerIndex(int index) {
        boolean found;
        int tries = 0;
        if(banners == null) return;

        if (index < 0 || index > banners.size()-1)
            index = 0;

        BannerItem found_item = (BannerItem) banners.get(index);
        do {
            found = false;
            if (found_item.gpPackage != null && found_item.gpPackage.compareTo(activity.getPackageName()) == 0) found = true;
            if (found_item.ssPackage != null && found_item.ssPackage.compareTo(activity.getPackageName()) == 0) found = true;
            if (found_item.amPackage != null && found_item.amPackage.compareTo(activity.getPackageName()) == 0) found = true;
            if (found) {
                index++;
                if (index > banners.size()-1)
                    index = 0;
                found_item = (BannerItem) banners.get(index);
            }
        }while(found && ++tries < banners.size());
        prefs.putInt(index, "AdsBanner.listIndex"); // save selected item index
        bannerIndex = index;
    }

    /** Start refresh timer -- the refresh runnable fires after the saved refresh time (30 s by default). */
    public final void scheduleRefresh() {

        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        handler = new Handler();
        handler.postDelayed(refreshRunnable, prefs.getInt(30000, "AdsBanner.refreshTime"));
    }

    // ------------------------------------------------------------------
    // Listener helpers
    // ------------------------------------------------------------------

    /** Tell the activity that no banner can be shown, if one was requested. */
    public final void notifyAdsUnavailable() {
        if(pendingShow) {
            pendingShow = false;
            if(listener != null) {
                ((MainActivity)listener).runOnUiThread(new ViewResetTask((MainActivity)listener,2));
            }
        }
    }
}
