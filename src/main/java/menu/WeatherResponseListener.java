/*
 * Reads the temperature and place name from the JSON answer and stores them with the request's
 * time and coordinates. It then clears the requester's busy flag and updates MainActivity. A parse
 * failure takes the same path as a network error.
 */
package menu;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.banner.AdPreferences;
import app.menu.TemperatureSource;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;
import request.HttpTextRequest;

/** Answer and error listener of a weather request; both run on the main thread. */
public final class WeatherResponseListener implements HttpTextRequest.Listener, HttpTextRequest.ErrorListener {
    public final WeatherRequester requester;

    public WeatherResponseListener(WeatherRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(String text) {
        float temp;
        String place;
        try {
            JSONObject json = new JSONObject(text);
            temp = (float) json.getJSONObject("main").getDouble("temp");
            place = json.getString("name");
        } catch (JSONException e) {
            // Returning here means nothing from a malformed answer is stored.
            onErrorResponse(e);
            return;
        }
        AdPreferences prefs = requester.prefs;
        prefs.putFloat("ElectricThermometer.lastKnownTemp", temp);
        prefs.putString("ElectricThermometer.lastKnownTempPlace", place);
        // putLong takes the value before the key, unlike the float and string calls.
        prefs.putLong(System.currentTimeMillis(), "ElectricThermometer.lastTimeTempChacked");
        prefs.putFloat("ElectricThermometer.lastTimeTempChackedLat", requester.lat);
        prefs.putFloat("ElectricThermometer.lastTimeTempChackedLon", requester.lon);
        requester.requestInProgress = false;
        // The listener is cast to MainActivity, so any other listener type throws here.
        MainActivity activity = (MainActivity) requester.listener;
        // The display changes only while the outdoor source is shown, but the stored values are
        // kept either way.
        if (activity.tempSource == TemperatureSource.TEMP_OUTDOOR) {
            activity.electroView.set_topLineTxt(place);
            activity.electroView.updateTemperature(temp, false);
        }
        activity.checkLocationAge(true);
        activity.maybeShowRateOrAd();
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Errors clear the busy flag too, so a failed request does not leave it set.
        requester.requestInProgress = false;
        MainActivity activity = (MainActivity) requester.listener;
        // Both JSON and network failures show dialog 4 and then recheck the location age, as
        // success does.
        activity.showDialogSafely(4);
        activity.checkLocationAge(true);
    }
}
