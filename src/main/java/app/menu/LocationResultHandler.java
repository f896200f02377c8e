/*
 * Receives results of the location tasks and moves the main activity through its location steps,
 * with mode telling which task this handler serves. On success, mode 0 passes a location under an
 * hour old to onLocationUpdate and sends a null or older one to requestLocationSettings. Any other
 * mode treats the result as a settings response, sets locationState 6 and requests one fresh fix,
 * preferring the network provider over GPS. On failure mode 1 falls back to the settings check,
 * while other modes set locationState 5 and either show the resolution dialog or end with
 * checkLocationAge(false).
 */
package app.menu;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;

/**
 * Handles asynchronous locating result
 *
 */
public final class LocationResultHandler implements OnSuccessListener, OnFailureListener
{
    /*
     *   ==================================================
     *        Fields
     *   ==================================================
     */
    public final int mode;
    public final MainActivity activity;

    /*
     *   ==================================================
     *        Constructor
     *   ==================================================
     */
    public LocationResultHandler( final MainActivity activity, final int mode )
    {
        this.mode = mode;
        this.activity = activity;
    }

    /*
     *   ==================================================
     *        Overridden methods
     *   ==================================================
     */
    @Override
    public void onSuccess( Object object)
    {
        switch ( mode )
        {
            case 0:
                Location location = (Location)object;
                if ( location != null )
                {
                    // A fix counts only if under 3600000 ms old; e.g. one taken 30 minutes ago
                    // (1800000 ms) is used, one 90 minutes old is not.
                    if ( System.currentTimeMillis() - location.getTime() < 3600000L )
                    {
                        activity.onLocationUpdate( location.getLongitude(), location.getLatitude(), location.getTime() );
                    }
                    else
                    {
                        activity.requestLocationSettings();
                    }
                }
                else
                {
                    activity.requestLocationSettings();
                }
                break;
            default:
                LocationSettingsResponse response = (LocationSettingsResponse)object;
                // State 6 is stored before any provider is tried, so it remains even when no
                // update is requested.
                activity.locationState = 6;
                // All location settings are satisfied. The client can initialize location requests here.
                final LocationManager locationManager = (LocationManager)activity.getSystemService( Context.LOCATION_SERVICE );
                boolean network_enabled = locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER );
                boolean gps_enabled = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
                // Network is tried first at coarse accuracy; GPS at fine accuracy is used only
                // when network is off, and with neither the flow ends in checkLocationAge(false).
                if ( network_enabled )
                {

                    final Criteria coarseCriteria = new Criteria();
                    coarseCriteria.setAccuracy( Criteria.ACCURACY_COARSE );
                    try
                    {
                        // A failing request, such as a SecurityException without permission, falls
                        // back to checkLocationAge(false), as do the other dead ends below.
                        locationManager.requestSingleUpdate( coarseCriteria, new SingleLocationListener( activity, 0 ), null );

                    }
                    catch ( Exception e )
                    {
                        activity.checkLocationAge(false);
                    }
                }
                else if ( gps_enabled )
                {
                    final Criteria fineCriteria = new Criteria();
                    fineCriteria.setAccuracy( Criteria.ACCURACY_FINE );
                    try
                    {
                        locationManager.requestSingleUpdate( fineCriteria, new SingleLocationListener( activity, 1 ), null );
                    }
                    catch ( Exception e )
                    {
                        activity.checkLocationAge(false);
                    }
                }
                else
                {
                    activity.checkLocationAge(false);
                }

                break;
        }
    }

    @Override
    public void onFailure( Exception e )
    {
        switch ( mode )
        {
            // Mode 1 is the last-location call's failure: it falls back to the settings check.
            // Mode 3, the settings check's own failure, takes the default branch.
            case 1:
                activity.requestLocationSettings();
                break;
            default:
                // State 5 is stored before either branch below runs, including when no dialog can
                // be shown.
                activity.locationState = 5;

                if ( e instanceof ResolvableApiException )
                {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try
                    {
                        // Show the resolution dialog.
                        ResolvableApiException resolvable = (ResolvableApiException)e;
                        // With no resolution intent, no dialog is shown and checkLocationAge
                        // is not called.
                        PendingIntent resolution = resolvable.a.d;
                        if ( resolution != null )
                        {
                            Preconditions.h( resolution );
                            // Request code 8 * 256 = 2048 is the code the activity receives when
                            // the resolution dialog returns.
                            activity.startIntentSenderForResult( resolution.getIntentSender(), 8 * 256, null, 0, 0, 0 );
                        }

                    }
                    catch ( IntentSender.SendIntentException sendEx )
                    {
                        // If the resolution cannot be sent, the flow ends as though location were
                        // unavailable.
                        activity.checkLocationAge(false);
                    }
                }
                else
                {
                    // Location settings are not satisfied and can't be fixed here,
                    // so no dialog is shown.
                    Toast.makeText( activity, R.string.gps_not_enabled, Toast.LENGTH_LONG ).show();
                    activity.checkLocationAge(false);
                }
                break;

        }
    }
}
