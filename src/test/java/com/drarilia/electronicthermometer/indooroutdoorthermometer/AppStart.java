/*
 * Launches the main activity the way the home screen would, first storing a weather address from a
 * system property if one is given. It then drains the main looper and prints the activity name,
 * the top line, the reading, which overlays are visible, which bottom button is active and any
 * alert dialog still showing. The two helpers turn a view's visibility and a button's drawable
 * resource into the printed words.
 */
package com.drarilia.electronicthermometer.indooroutdoorthermometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import app.ads.banner.AdPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): opens MainActivity through the manifest's launcher intent, takes it
 * through create, start and resume, and prints what the screen shows. Not part of the test run.
 * -DweatherUrl=http://127.0.0.1:PORT/data/2.5/weather points the app at the weather stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        String weatherUrl = System.getProperty("weatherUrl");
        // Stored before the activity is built, so the address is already in the preferences when
        // the activity starts; without the property the preferences are left as they are.
        if (weatherUrl != null)
            AdPreferences.getInstance(context).putString("ElectricThermometer.weatherUrl", weatherUrl);
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).create().start().resume().get();
        // Runs the tasks the activity posted to the main looper while starting, so posted layout
        // and dialog work shows in the output.
        ShadowLooper.idleMainLooper();
        ElectroView view = activity.electroView;
        System.out.println("activity:  " + activity.getComponentName().getClassName());
        System.out.println("top line:  " + view.topLineText);
        // Float.MIN_VALUE in currentTemp means there is no reading yet, which is printed as a
        // question mark.
        System.out.println("reading:   " + (view.currentTemp == Float.MIN_VALUE ? "?" : view.tempText));
        System.out.println("overlays:  menu=" + shown(activity, R.id.mainmenu_layout) + " units=" + shown(activity, R.id.units_layout)
                + " calibration=" + shown(activity, R.id.calibration_layout) + " loading=" + shown(activity, R.id.loading_view)
                + " banner=" + shown(activity, R.id.bannerContainer));
        System.out.println("buttons:   indoor=" + state(activity.indoorButton, R.drawable.menu_icon_indoor_active)
                + " outdoor=" + state(activity.outdoorButton, R.drawable.menu_icon_outdoor_active));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing())
            System.out.println("dialog:    " + shadowOf(dialog).getMessage());
    }

    static String shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    static String state(ImageView button, int activeIcon) {
        // Compares the resource id the drawable was created from with the active icon, so any
        // other icon reads as inactive.
        return shadowOf(button.getDrawable()).getCreatedFromResId() == activeIcon ? "active" : "inactive";
    }
}
