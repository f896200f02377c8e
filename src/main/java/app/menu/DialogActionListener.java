/*
 * Dispatches a dialog button press to the main activity according to the mode fixed at
 * construction, so one listener class serves several dialogs. Modes 0 to 7 each run one activity
 * step: marking the app rated and opening its store listing, maybe showing an interstitial,
 * requesting location permission, rechecking location age, opening the app's system settings page,
 * deferring the temperature check, or starting location when the saved reading is missing or
 * stale. Any other mode records that the info dialog has appeared.
 */
package app.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;

/**
 * Click listener for the app's dialogs
 *
 */
public final class DialogActionListener implements DialogInterface.OnClickListener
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
    public DialogActionListener( final MainActivity activity, final int mode )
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
    public void onClick( final DialogInterface dialog, final int whichButton )
    {
        // The whichButton argument is never read; the mode alone picks the action, so each button
        // needs its own listener instance.
        switch ( mode )
        {
            case 0:
                // The rated flag is written before the store listing is opened, so it is already
                // saved even if opening the listing fails.
                activity.prefs.putBoolean( "ElectricThermometer.appRated", true );
                MainActivity.openStoreListing( activity, activity.getPackageName() );
                break;
            case 1:
                // Rate later shows an interstitial only while shouldShowAd allows one.
                if ( activity.shouldShowAd() )
                    activity.showInterstitialAd();
                break;
            case 2:
                activity.requestLocationPermission();
                break;
            case 3:
                activity.checkLocationAge(true);
                break;
            case 4:
                // locationState is set to 2 before the settings screen is launched and reset to 0
                // if the launch throws.
                activity.locationState = 2;
                final Intent intent = new Intent();
                intent.setAction( "android.settings.APPLICATION_DETAILS_SETTINGS" );
                intent.addCategory( "android.intent.category.DEFAULT" );
                intent.setData( Uri.parse( "package:" + activity.getPackageName() ) );
                // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS open the settings screen in its
                // own task, not kept in history once left and not listed in recents.
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY );
                intent.addFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );
                try
                {
                    activity.startActivity( intent );
                }
                catch ( Exception e )
                {
                    activity.locationState = 0;
                    Toast.makeText( activity, R.string.permission_unable_to_open_settings, Toast.LENGTH_LONG ).show();
                }
                break;
            case 5:
                // The flag is set ahead of checkLocationAge(true), the same call mode 3 makes
                // without it.
                activity.deferTempCheck = true;
                activity.checkLocationAge(true);
                break;
            case 6:
                activity.checkLocationAge(false);
                break;
            case 7:
                // Float.MIN_VALUE marks a missing saved temperature, which always triggers
                // locating; otherwise locating starts only when the last check is more than
                // 3600000 ms (one hour) old, e.g. 61 minutes gives 3660000 > 3600000.
                if ( activity.prefs.prefs.getFloat( "ElectricThermometer.lastKnownTemp", Float.MIN_VALUE ) == Float.MIN_VALUE
                    ||
                    System.currentTimeMillis() - activity.prefs.getLong( 0L, "ElectricThermometer.lastTimeTempChacked" ) > 3600000L )
                    activity.startLocating();
                break;
            default:
                // The flag is saved first; the units layout is shown only when infoDialogPending is
                // set.
                activity.prefs.putBoolean( "ElectricThermometer.infoDialogAppeared", true );
                if ( activity.infoDialogPending )
                    activity.findViewById( R.id.units_layout ).setVisibility( View.VISIBLE );
        }
    }
}
