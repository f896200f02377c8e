/*
 * Tracks whether the GPS provider is on and reacts when a providers-changed broadcast flips it.
 * gpsEnabled holds the last state seen, seeded by the constructor, so broadcasts that change
 * nothing for GPS are ignored. When GPS turns on, the listener, treated as a MainActivity, starts
 * locating if its source is outdoor temperature and locationState is below 4.
 */
package app.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

public final class GpsStateReceiver extends BroadcastReceiver
{
    public final GpsStateListener listener;
    public boolean gpsEnabled;

    public GpsStateReceiver( final GpsStateListener listener, final boolean gpsEnabled )
    {
        super();
        this.listener = listener;
        this.gpsEnabled = gpsEnabled;
    }

    @Override
    public void onReceive( final Context context, final Intent intent )
    {
        if ( intent.getAction().matches( "android.location.PROVIDERS_CHANGED" ) )
        {
            final LocationManager manager = (LocationManager)context.getSystemService( Context.LOCATION_SERVICE );
            final boolean isCurrentlyEnabled = manager.isProviderEnabled( LocationManager.GPS_PROVIDER );
            // Only a change from the stored state counts; gpsEnabled is updated before the
            // activity is consulted.
            if ( isCurrentlyEnabled != gpsEnabled )
            {
                gpsEnabled = isCurrentlyEnabled;
                if ( listener != null )
                {
                    // The listener must be a MainActivity; any other GpsStateListener makes this
                    // cast throw ClassCastException.
                    final MainActivity activity = (MainActivity)listener;
                    if ( activity.tempSource == TemperatureSource.TEMP_OUTDOOR && gpsEnabled && activity.locationState < 4 )
                    {
                        activity.startLocating();

                    }
                }
            }
        }
    }
}
