/*
 * Checks the outdoor reading end to end against a local HTTP weather server that answers from a
 * places CSV. The tests cover location permission and its dialogs, the location settings
 * resolution, last known and live fixes, the weather request and its error dialog, and when a
 * stored place and temperature are reused. setUp writes the keys the activity reads, so it opens
 * in the outdoor view pointed at the server. Helpers feed fixes through the shadow location
 * manager, press dialog buttons by dialog id and poll until looper work and background answers
 * have arrived. Request counts, read from the helper's queue, tell a reused answer from a new one.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;

import app.ads.banner.AdConfig;
import app.ads.banner.AdPreferences;
import app.menu.ActivityTimerTask;
import app.menu.TemperatureSource;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import weather.WeatherServer;

/** Outdoor temperature through permission, location, settings and the weather stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorTest {
    static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION, COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;
    static final String GPS = LocationManager.GPS_PROVIDER, NETWORK = LocationManager.NETWORK_PROVIDER;
    static final int DENIED = -1;
    WeatherServer server;
    Application app;
    ShadowLocationManager locations;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AdPreferences.secondaryInstance = null;
        AdPreferences.adsInstance = null;
        // All three singletons are cleared so each test reads the preferences written below
        // instead of ones kept from an earlier test.
        AdConfig.instance = null;
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port on the loopback address; url() reads it back.
        server = new WeatherServer(new InetSocketAddress("127.0.0.1", 0), Paths.get("stubs/weather/places.csv"));
        prefs = app.getSharedPreferences("ElectricThermometer.sharedName", Context.MODE_PRIVATE);
        prefs.edit().putString("ElectricThermometer.weatherUrl", url("/data/2.5/weather"))
                .putBoolean("ElectricThermometer.infoDialogAppeared", true)
                .putBoolean("ElectricThermometer.isInsideTempView", false).commit();
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(GPS, true);
        locations.setProviderEnabled(NETWORK, true);
    }

    @After
    public void tearDown() {
        // Stopped with no delay so the port and server thread do not outlive the test.
        server.server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.port() + path;
    }

    MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity.class.getName())).setup().get();
    }

    Location fix(double lat, double lon, long ageMs) {
        Location location = new Location(NETWORK);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The age is subtracted from now, so a test can make a fix older than a time limit, such
        // as 45 minutes.
        location.setTime(System.currentTimeMillis() - ageMs);
        return location;
    }

    void lastKnown(double lat, double lon, long ageMs) {
        locations.setLastKnownLocation(NETWORK, fix(lat, lon, ageMs));
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each pass idles the main looper and then sleeps, so that both posted tasks and answers
        // from other threads can land; after 400 × 25 ms, about 10 s, the final assert fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    static void click(MainActivity a, int dialog, int button) {
        ((AlertDialog) shadowOf(a).getDialogById(dialog)).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    void grant() {
        shadowOf(app).grantPermissions(FINE, COARSE);
    }

    void gpsSwitched(boolean on) {
        locations.setProviderEnabled(GPS, on); // the shadow broadcasts PROVIDERS_CHANGED
        ShadowLooper.idleMainLooper();
    }

    int requests(MainActivity a) {
        // The tests read the queue's sequence counter as the number of weather requests made so
        // far.
        return a.locationHelper.requestQueue.sequenceGenerator.get();
    }

    @Test
    public void placeAndTemperatureKeptForAnHourAndWithin50Km() throws Exception {
        grant();
        // A one-minute-old network fix is there at start, so the weather request can go out
        // without waiting for a live update.
        lastKnown(51.52, -0.12, 60000);
        MainActivity a = open();
        waitUntil(() -> "London".equals(a.electroView.topLineText));
        assertEquals(11.4f, a.electroView.currentTemp, 0.01f);
        assertEquals("London", prefs.getString("ElectricThermometer.lastKnownTempPlace", null));
        assertEquals(11.4f, prefs.getFloat("ElectricThermometer.lastKnownTemp", 0), 0.01f);

        // about 20 km away within the hour: the stored answer stands
        lastKnown(51.65, 0.05, 0);
        a.startLocating();
        waitUntil(() -> a.locationState == 0);
        // Only the coordinates are updated; the request count stays at one.
        assertEquals(1, requests(a));
        assertEquals(51.65f, prefs.getFloat("ElectricThermometer.lastTimeCoordinatesLat", 0), 0.001f);

        // over 50 km away: GPS switched on in the outdoor view locates again and asks anew
        lastKnown(48.85, 2.35, 0);
        // Turning GPS off and then on sends two provider-change broadcasts; the switch on, made in
        // the outdoor view, starts locating toward a point some 340 km away.
        gpsSwitched(false);
        gpsSwitched(true);
        waitUntil(() -> "Paris".equals(a.electroView.topLineText));
        assertEquals(13.2f, prefs.getFloat("ElectricThermometer.lastKnownTemp", 0), 0.01f);
        // Paris needed a new answer, so the count reaches two.
        assertEquals(2, requests(a));
    }

    @Test
    public void withoutLastFixTheSettingsCheckTakesOneUpdate() throws Exception {
        grant();
        MainActivity a = open();
        ShadowLooper.idleMainLooper();
        // With no last known fix, the activity sits in locationState 6 until a fix arrives.
        assertEquals(6, a.locationState);
        Location tokyo = fix(35.7, 139.7, 0);
        // The same fix goes to both providers, so it arrives on whichever provider the activity
        // listens to.
        locations.simulateLocation(GPS, tokyo);
        locations.simulateLocation(NETWORK, tokyo);
        waitUntil(() -> "Tokyo".equals(a.electroView.topLineText));
        assertEquals(1, requests(a));
    }

    @Test
    public void locationOffStartsTheSettingsResolution() throws Exception {
        grant();
        locations.setProviderEnabled(GPS, false);
        locations.setProviderEnabled(NETWORK, false);
        MainActivity a = open();
        ShadowLooper.idleMainLooper();
        // With both providers off, the activity asks for the settings resolution through an intent
        // sender with request code 2048.
        assertEquals(2048, shadowOf(a).getLastIntentSenderRequest().requestCode);

        // the user turns location on and comes back with OK: the last fix is asked again after 1 s
        locations.setProviderEnabled(NETWORK, true);
        lastKnown(-33.9, 151.2, 0);
        // Threads alive before the result is handed in, so any timer thread started by it can be
        // spotted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // The result comes back with the same code, 2048, that the resolution was started with.
        a.onActivityResult(2048, Activity.RESULT_OK, null);
        // the one-second wait leaves no timer thread behind
        assertTrue(Thread.getAllStackTraces().keySet().stream()
                .allMatch(t -> before.contains(t) || !t.getName().startsWith("Timer-")));
        // Advancing the main looper's clock by 1 s runs the delayed re-query, which finds the
        // Sydney fix.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> "Sydney".equals(a.electroView.topLineText));
    }

    @Test
    public void deniedWithRationaleShowsDialog2() throws Exception {
        // With the rationale flag set, a denial counts as one the user may still reconsider.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        MainActivity a = open();
        ShadowActivity shadow = shadowOf(a);
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertEquals(1024, first.requestCode);
        // Both permissions are denied under request code 1024, the code the first request used.
        a.onRequestPermissionsResult(1024, new String[]{FINE, COARSE}, new int[]{DENIED, DENIED});
        assertEquals(2, (int) shadow.getLastShownDialogId());

        click(a, 2, DialogInterface.BUTTON_POSITIVE); // ask again
        // A new request object shows that the positive button asked for the permissions again.
        assertNotSame(first, shadow.getLastRequestedPermission());

        a.onRequestPermissionsResult(1024, new String[]{FINE, COARSE}, new int[]{DENIED, DENIED});
        click(a, 2, DialogInterface.BUTTON_NEGATIVE); // cancel: no coordinates, so indoor
        assertEquals(TemperatureSource.TEMP_INDOOR, a.tempSource);
        assertEquals(0, a.locationState);
    }

    @Test
    public void deniedForGoodShowsDialog6() throws Exception {
        // No grant and no rationale: the denial is treated as final, and dialog 6 offers the app's
        // settings page.
        MainActivity a = open();
        a.onRequestPermissionsResult(1024, new String[]{FINE, COARSE}, new int[]{DENIED, DENIED});
        assertEquals(6, (int) shadowOf(a).getLastShownDialogId());

        click(a, 6, DialogInterface.BUTTON_POSITIVE); // settings
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
        // Sending the user to the settings page leaves locationState at 2.
        assertEquals(2, a.locationState);

        a.onRequestPermissionsResult(1024, new String[]{FINE, COARSE}, new int[]{DENIED, DENIED});
        click(a, 6, DialogInterface.BUTTON_NEGATIVE); // cancel
        // Cancel marks the temperature check as deferred.
        assertTrue(a.deferTempCheck);
    }

    @Test
    public void noFixWithinTheTimeoutShowsDialog3() throws Exception {
        grant();
        MainActivity a = open();
        ShadowLooper.idleMainLooper();
        // the 60 s timer's task, as it runs when no fix came
        new ActivityTimerTask(a, 2).run();
        // Run on the test thread; idling the looper makes the dialog it posted appear.
        ShadowLooper.idleMainLooper();
        assertEquals(3, (int) shadowOf(a).getLastShownDialogId());
        click(a, 3, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, a.locationState);
        // Confirming dialog 3 ends locating and hides the loading ball.
        assertEquals(View.INVISIBLE, a.loadingProgress.getVisibility());
    }

    @Test
    public void weatherErrorShowsDialog4AndOkLocatesAgain() throws Exception {
        // The path /nowhere makes the weather request fail, which leads to dialog 4.
        prefs.edit().putString("ElectricThermometer.weatherUrl", url("/nowhere")).commit();
        grant();
        lastKnown(40.4, -3.7, 0);
        MainActivity a = open();
        waitUntil(() -> Integer.valueOf(4).equals(shadowOf(a).getLastShownDialogId()));
        // After the failure, no request is marked as in progress.
        assertFalse(a.locationHelper.requestInProgress);

        // The working address is restored before OK, so the new attempt can get Madrid's answer.
        prefs.edit().putString("ElectricThermometer.weatherUrl", url("/data/2.5/weather")).commit();
        click(a, 4, DialogInterface.BUTTON_POSITIVE); // no stored temperature: locate again
        waitUntil(() -> "Madrid".equals(a.electroView.topLineText));
    }

    @Test
    public void coordinatesOlderThan40MinutesClearTheTemperature() throws Exception {
        grant();
        // A 45-minute-old fix is past the 40-minute limit this test checks.
        lastKnown(41.9, 12.5, 45 * 60000L);
        MainActivity a = open();
        // The check-time key appears once the activity has handled the old fix, so it marks the
        // end of that work.
        waitUntil(() -> prefs.contains("ElectricThermometer.lastTimeTempChacked"));
        // The cleared temperature is stored as Float.MIN_VALUE, and the later check is deferred.
        assertEquals(Float.MIN_VALUE, prefs.getFloat("ElectricThermometer.lastKnownTemp", 0), 0f);
        assertTrue(a.deferTempCheck);
    }

    @Test
    public void refreshButtonLocatesOnlyWhenTheAnswerIsOld() throws Exception {
        grant();
        lastKnown(52.5, 13.4, 0);
        MainActivity a = open();
        waitUntil(() -> "Berlin".equals(a.electroView.topLineText));
        // The refresh area is set by hand so a tap at (10, 10) lands inside it without a drawn
        // layout.
        a.electroView.refreshBounds.set(0, 0, 50, 50);

        // within the hour: the loading ball shows until the refresh timer ends
        a.electroView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, a.loadingProgress.getVisibility());
        assertFalse(a.electroView.refreshEnabled);
        // Task 0 is the refresh timer ending; run here directly, it hides the loading ball and
        // enables refresh again, with no new request.
        new ActivityTimerTask(a, 0).run();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, a.loadingProgress.getVisibility());
        assertTrue(a.electroView.refreshEnabled);
        assertEquals(1, requests(a));

        // an answer over an hour old: the tap locates and asks again
        prefs.edit().putLong("ElectricThermometer.lastTimeTempChacked", System.currentTimeMillis() - 7200000L).commit();
        a.electroView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A second request and locationState back at 0 show that the tap located and asked again.
        waitUntil(() -> requests(a) == 2 && a.locationState == 0);
    }
}
