package app.menu;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

/**
 * Takes the one update of a single location request into MainActivity; mode 0 asked the network
 * provider, 1 GPS.
 */
public final class SingleLocationListener implements LocationListener {
    public final MainActivity activity;
    public final int mode;

    public SingleLocationListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.onLocationUpdate(location.getLongitude(), location.getLatitude(), location.getTime());
    }

    // abstract before Android 11
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
