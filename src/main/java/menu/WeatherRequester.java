package menu;

import android.content.Context;

import app.ads.banner.AdPreferences;
import net.HttpQueue;

/** Weather requests: the app preferences, the request queue, and the place last asked about. */
public final class WeatherRequester {
    public final WeatherListener listener;
    public final AdPreferences prefs;
    public final HttpQueue requestQueue = new HttpQueue();
    public boolean requestInProgress;
    public float lat;
    public float lon;

    public WeatherRequester(Context context, WeatherListener listener) {
        this.listener = listener;
        this.prefs = AdPreferences.getInstance(context);
        requestQueue.start();
    }

    public void cancelRequests() {
        requestQueue.cancelAll("WeatherTag");
    }
}
