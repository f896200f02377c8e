/*
 * Wraps one of two SharedPreferences files behind typed getters and setters, with the file picked
 * once by mode. Mode 1 opens the thermometer app's file, and every other mode opens the ads file.
 * Two static fields hold shared instances: getInstance lazily builds the mode-1 one, and
 * BannerAdController fills adsInstance with mode 0. Mode-0 writes of ints, longs and strings use
 * commit, while all other writes use apply.
 */
package app.ads.banner;

import android.content.Context;
import android.content.SharedPreferences;

/** Thin wrapper around an app SharedPreferences used by ads code. */
public final class AdPreferences {

    // Preference file name of the thermometer app.
    private static final String SHARED_NAME = "ElectricThermometer.sharedName";

    /**
     * Bound once in the constructor, so an instance never switches files.
     */
    public final SharedPreferences prefs;

    public static AdPreferences adsInstance;
    public static AdPreferences secondaryInstance;
    public final int mode;

    public AdPreferences(Context context, int mode) {
        this.mode = mode;
        // Any mode other than 1, not only 0, selects the ads file.
        if (mode != 1) {
            prefs = context.getSharedPreferences("Ads.sharedName", Context.MODE_PRIVATE);
            return;
        }
        prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    // Lazily created instance backed by the app preference file.
    public static AdPreferences getInstance(Context context) {
        // There is no locking, so the first context passed wins and later context arguments are
        // ignored.
        if (secondaryInstance == null) secondaryInstance = new AdPreferences(context, 1);
        return secondaryInstance;
    }

    /**
     * The default value comes before the key, the reverse of the SharedPreferences order. Both
     * branches read the same way.
     */
    public final int getInt(int defaultValue, String key) {
        if (mode == 0) {
            return prefs.getInt(key, defaultValue);
        }
        return prefs.getInt(key, defaultValue);
    }

    public final long getLong(long defaultValue, String key) {
        if (mode == 0) {
            return prefs.getLong(key, defaultValue);
        }
        return prefs.getLong(key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        if (mode == 0) {
            return prefs.getString(key, defaultValue);
        }
        return prefs.getString(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public final void putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * commit writes synchronously on the calling thread, while apply queues the write to disk.
     */
    public final void putInt(int value, String key) {
        if (mode == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.commit();
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final void putLong(long value, String key) {
        if (mode == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            editor.commit();
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public final void putString(String key, String value) {
        if (mode == 0) {
            // In mode 0 a null value leaves the stored string untouched. In other modes, passing
            // null to putString removes the key.
            if (value == null) return; // nothing to persist
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
