/*
 * Downloads the banner config from the first URL given, off the main thread, then hands the text
 * to the controller on the main thread; a failed download leaves the previously stored copy
 * untouched.
 */
package app.ads.banner;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Downloads the banner config text; on success it is saved with its time and parsed. */
public final class ConfigFetchTask extends AsyncTask<String, Void, String> {
    public final BannerAdController controller;

    public ConfigFetchTask(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    protected String doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, and with a 4096-byte buffer it never returns 0
            // early.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, including a bad URL or a dropped connection, becomes null for
            // onPostExecute.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String json) {
        if (json == null) {
            controller.fetchTask = null;
            controller.notifyAdsUnavailable();
            return;
        }
        controller.prefs.putString("AdsBanner.json", json);
        controller.prefs.putLong(System.currentTimeMillis(), "AdsBanner.jsonTime");
        controller.parseConfig(json);
    }
}
