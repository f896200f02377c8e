/*
 * Drives MainActivity under Robolectric through its launcher intent and checks it from the
 * outside. The tests cover the indoor view after start, sensor and battery readings with a saved
 * calibration offset, and the render thread's redraw handling. They also cover swipes and buttons
 * that switch between indoor and outdoor, the first-start info dialog and units picker, the
 * calibration screen, the main menu and back order, the rate dialog and the store links. Each test
 * starts from fresh preference singletons, seeds the keys the activity reads, launches, drains the
 * main looper and then asserts on views, fields and saved preferences.
 */
package com.drarilia.electronicthermometer.indooroutdoorthermometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.ads.banner.AdPreferences;
import app.menu.ElectroRenderThread;
import app.menu.TemperatureSource;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/** Start, indoor temperature, swipe, units, calibration and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Context context;
    AdPreferences prefs;

    @Before
    public void setUp() {
        // The static singletons are cleared so that getInstance builds a new instance over this
        // test's application instead of reusing one from an earlier test.
        AdPreferences.secondaryInstance = null;
        AdPreferences.adsInstance = null;
        context = RuntimeEnvironment.getApplication();
        prefs = AdPreferences.getInstance(context);
    }

    ActivityController<MainActivity> launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start, post-create, resume and visible;
        // idling the looper afterwards runs what those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    // not the first start, units already chosen: no dialog, no picker
    MainActivity launchKnownUser(int units) {
        prefs.putBoolean("ElectricThermometer.infoDialogAppeared", true);
        // putInt takes the value first and the key second.
        prefs.putInt(units, "ElectricThermometer.units");
        return launch().get();
    }

    static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static int icon(View button) {
        // Reads back the drawable resource the image was created from, so the tests can tell the
        // active icon from the plain one.
        return shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId();
    }

    static void click(MainActivity activity, int id) {
        // Idling after the click runs anything the click handler posted before the caller asserts.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launcherIntentOpensIndoorViewWithNoOverlay() {
        MainActivity activity = launchKnownUser(3);
        assertEquals(TemperatureSource.TEMP_INDOOR, activity.tempSource);
        assertTrue(activity.findViewById(R.id.electroView) instanceof ElectroView);
        assertEquals("INDOOR", activity.electroView.topLineText);
        assertEquals(R.drawable.menu_icon_indoor_active, icon(activity.indoorButton));
        assertEquals(R.drawable.menu_icon_outdoor, icon(activity.outdoorButton));
        for (int id : new int[]{R.id.mainmenu_layout, R.id.units_layout, R.id.calibration_layout, R.id.loading_view})
            assertFalse(shown(activity, id));
        // initAds posted the layout update: in portrait the display is 3/4 of the width high
        assertEquals((int) (0.75f * activity.displayMetrics.widthPixels), activity.electroLayout.getLayoutParams().height);
    }

    @Test
    public void ambientSensorFeedsDisplayAndTenfoldValuesAreScaled() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A shadow ambient-temperature sensor is registered before launch, so the activity finds
        // it and sets hasSensor.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        shadowOf(manager).addSensor(sensor);
        MainActivity activity = launchKnownUser(1);
        assertTrue(activity.hasSensor);
        prefs.putInt(23, "ElectricThermometer.calibration");
        // A raw value of 215 comes out as 21.5: the test expects values this large to be read as
        // tenths of a degree.
        activity.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{215f}).build());
        assertEquals(21.5f, activity.sensorTemp, 0.001f);
        // the saved calibration position 23 adds three degrees to each sensor reading
        assertEquals("24.5", activity.electroView.tempText);
    }

    @Test
    public void renderThreadKeepsARedrawAskedForBeforeItWaits() throws Exception {
        // Creating the view starts its bitmap loading; the loop waits up to 400 × 25 ms = 10 s for
        // it to set pendingRedraw.
        ElectroView view = new ElectroView(context, null);
        for (int i = 0; i < 400 && !view.pendingRedraw; i++)
            Thread.sleep(25); // the bitmaps are loaded and their redraw asked for
        AtomicInteger frames = new AtomicInteger();
        // The proxy SurfaceHolder counts lockCanvas calls and returns null from every method, so
        // each frame the thread attempts is counted and then skipped without drawing.
        view.holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas"))
                        frames.incrementAndGet();
                    return null; // no surface: the frame is skipped
                });
        ElectroRenderThread thread = new ElectroRenderThread(view);
        thread.setDaemon(true);
        view.notifyRedraw(); // asked for while no one waits: the first frame is followed by one more
        thread.start();
        for (int i = 0; i < 200 && frames.get() < 2; i++)
            Thread.sleep(10);
        // Exactly two frames: one for the start and one for the redraw asked for before the thread
        // waited. Had that early notify been lost, only one frame would appear. The loop above
        // allows up to 2 s.
        assertEquals(2, frames.get());
        // Clearing running alone does not stop a waiting thread; the extra notifyRedraw wakes it
        // so it sees the flag and ends within the join's 2 s.
        thread.running = false;
        view.notifyRedraw();
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void batteryBroadcastGivesCalibratedIndoorReading() {
        MainActivity activity = launchKnownUser(3);
        // No sensor is registered here, so the reading has to come from the battery broadcast.
        assertFalse(activity.hasSensor);
        prefs.putInt(22, "ElectricThermometer.calibration");
        // EXTRA_TEMPERATURE is in tenths of a degree, so 250 gives 25.0 °C; the broadcast reaches
        // the activity's receiver only once the looper is idled.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 250));
        ShadowLooper.idleMainLooper();
        assertEquals(25f, activity.sensorTemp, 0.001f);
        // position 22 adds two degrees: 27 C is 80.6 F
        assertEquals("27.0 / 80.6", activity.electroView.tempText);
    }

    @Test
    public void flingAndBottomButtonsSwitchBetweenIndoorAndOutdoor() {
        MainActivity activity = launchKnownUser(1);
        // A right-to-left fling from x 900 to 100 moves to the outdoor view; the reverse fling
        // moves back to indoor.
        fling(activity, 900, 100);
        assertEquals(TemperatureSource.TEMP_OUTDOOR, activity.tempSource);
        assertEquals("OUTDOOR", activity.electroView.topLineText);
        assertEquals(R.drawable.menu_icon_outdoor_active, icon(activity.outdoorButton));
        fling(activity, 100, 900);
        assertEquals(TemperatureSource.TEMP_INDOOR, activity.tempSource);
        click(activity, R.id.bottom_menu_button_outdoor);
        assertEquals(TemperatureSource.TEMP_OUTDOOR, activity.tempSource);
        // The chosen view is saved, with false meaning outdoor; the default of true makes the
        // check fail if nothing was written.
        assertFalse(prefs.prefs.getBoolean("ElectricThermometer.isInsideTempView", true));
        click(activity, R.id.bottom_menu_button_indoor);
        assertEquals(TemperatureSource.TEMP_INDOOR, activity.tempSource);
        assertEquals(R.drawable.menu_icon_indoor_active, icon(activity.indoorButton));
    }

    static void fling(MainActivity activity, float fromX, float toX) {
        // A down, a midway move and an up at the same y over 40 ms, all sharing the down time,
        // make one horizontal gesture.
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 500, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 500, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstStartShowsInfoThenUnitsPickerWhoseChoiceIsSaved() {
        // Without the infoDialogAppeared key this counts as a first start: the info dialog shows,
        // and the units picker stays hidden until the dialog is confirmed.
        MainActivity activity = launch().get();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        assertFalse(shown(activity, R.id.units_layout));
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.prefs.getBoolean("ElectricThermometer.infoDialogAppeared", false));
        assertTrue(shown(activity, R.id.units_layout));
        click(activity, R.id.units_tv_fahrenheit);
        assertFalse(shown(activity, R.id.units_layout));
        // Choosing Fahrenheit saves units 0, read back with -1 as the default so a missing key
        // fails, and the view's unitMode follows.
        assertEquals(0, prefs.getInt(-1, "ElectricThermometer.units"));
        assertEquals(0, activity.electroView.unitMode);
        // back on the picker keeps the current units and closes it
        activity.findViewById(R.id.units_layout).setVisibility(View.VISIBLE);
        activity.onBackPressed();
        assertFalse(shown(activity, R.id.units_layout));
        assertEquals(0, prefs.getInt(-1, "ElectricThermometer.units"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void calibrationScreenShowsOffsetAndSaveRefreshesDisplay() {
        MainActivity activity = launchKnownUser(1);
        // Set directly so the calibration screen has a known 20 °C to show before and after the
        // offset.
        activity.sensorTemp = 20f;
        click(activity, R.id.bottom_menu_button_settings);
        assertTrue(shown(activity, R.id.mainmenu_layout));
        click(activity, R.id.mainmenu_calibration);
        assertFalse(shown(activity, R.id.mainmenu_layout));
        assertTrue(shown(activity, R.id.calibration_layout));
        Spinner spinner = activity.findViewById(R.id.spinner1);
        // Selecting position 25 saves it at once (14 is only the default for the read) and shows
        // 20 °C becoming 25 °C, five degrees up.
        spinner.setSelection(25);
        ShadowLooper.idleMainLooper();
        assertEquals(25, prefs.getInt(14, "ElectricThermometer.calibration"));
        assertEquals("20°C", ((TextView) activity.findViewById(R.id.tv_actualTemp)).getText().toString());
        assertEquals("25°C", ((TextView) activity.findViewById(R.id.tv_afterCalTemp)).getText().toString());
        click(activity, R.id.calibration_save);
        assertFalse(shown(activity, R.id.calibration_layout));
        // Saving closes the screen and redraws the display with the offset reading, which is 25.0
        // with units 1.
        assertEquals("25.0", activity.electroView.tempText);
    }

    @Test
    public void menuButtonsAndBackClosingTheTopOverlayFirst() {
        MainActivity activity = launchKnownUser(3);
        click(activity, R.id.bottom_menu_button_settings);
        click(activity, R.id.mainmenu_close);
        assertFalse(shown(activity, R.id.mainmenu_layout));
        click(activity, R.id.bottom_menu_button_settings);
        // Confirming the info dialog from the menu, unlike on a first start, does not open the
        // units picker.
        click(activity, R.id.mainmenu_info);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown(activity, R.id.units_layout));
        click(activity, R.id.bottom_menu_button_settings);
        click(activity, R.id.mainmenu_units);
        assertTrue(shown(activity, R.id.units_layout));
        // All three overlays are made visible at once so each back press can be checked closing
        // the topmost one: calibration, then menu, then units, and only then finishing the
        // activity.
        activity.findViewById(R.id.mainmenu_layout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.calibration_layout).setVisibility(View.VISIBLE);
        activity.onBackPressed();
        assertFalse(shown(activity, R.id.calibration_layout));
        assertTrue(shown(activity, R.id.mainmenu_layout));
        activity.onBackPressed();
        assertFalse(shown(activity, R.id.mainmenu_layout));
        assertTrue(shown(activity, R.id.units_layout));
        activity.onBackPressed();
        assertFalse(shown(activity, R.id.units_layout));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogFromSecondStartAndRateNowOpensStore() {
        MainActivity first = launchKnownUser(3);
        // The first launch shows no rate dialog; the second launch in the same test, counted as a
        // later start, does.
        first.maybeShowRateOrAd();
        assertFalse(first.rateShown);
        MainActivity second = launch().get();
        second.maybeShowRateOrAd();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Rate now saves appRated and starts a view of the app's own store listing.
        assertTrue(prefs.prefs.getBoolean("ElectricThermometer.appRated", false));
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), store.getDataString());
    }

    @Test
    public void rateLaterShowsLoadingOverlayBeforeAnAd() {
        // Setting the start counter to 1 beforehand makes this first launch in the test behave as
        // a later start, so the dialog comes at once.
        prefs.putInt(1, "ElectricThermometer.appStartedcounter");
        MainActivity activity = launchKnownUser(3);
        activity.maybeShowRateOrAd();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Rate later opens no store; instead it shows the loading overlay that precedes an ad.
        assertTrue(shown(activity, R.id.loading_view));
        // once a day: a new instance within the day shows no dialog
        MainActivity next = launch().get();
        next.maybeShowRateOrAd();
        assertFalse(next.rateShown);
    }

    @Test
    public void moreAppsButtonsOpenTheirStoreListings() {
        MainActivity activity = launchKnownUser(3);
        String[] packages = {"com.drarilia.fakegpslocationprofessional", "com.drarilia.megazoomcamera.xzoom",
                "com.drarilia.soundmeternoisehd", "com.drarilia.metaldetector.pro"};
        int[] buttons = {R.id.moreapps_gps, R.id.moreapps_zoom, R.id.moreapps_sound, R.id.moreapps_metal};
        // Each button must start exactly one ACTION_VIEW intent; getNextStartedActivity consumes
        // it, so every click is checked against its own intent.
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + packages[i], store.getDataString());
        }
    }
}
