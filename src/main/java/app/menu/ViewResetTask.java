/*
 * Runs a deferred action on the main activity chosen by mode. Modes 0 and 1 both restart
 * probeHost, but only when it exists, has retries left and no request is active, so a run arriving
 * while a request is in flight does nothing. Any other mode removes every view from
 * bannerContainer and hides it with GONE so it takes no layout space.
 */
package app.menu;

import android.view.View;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

public final class ViewResetTask implements Runnable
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
    public ViewResetTask( final MainActivity activity, final int mode )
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
    public void run()
    {
        switch ( mode )
        {
            case 0:
                // The three checks keep start from running with no retries left or on top of an
                // active request.
                if ( activity.probeHost != null &&
                    activity.probeHost.retriesLeft > 0 &&
                    activity.probeHost.activeRequest == null )
                    activity.probeHost.start();
                break;
            case 1:
                if ( activity.probeHost != null &&
                    activity.probeHost.retriesLeft > 0 &&
                    activity.probeHost.activeRequest == null )
                    activity.probeHost.start();
                break;
            default:
                activity.bannerContainer.removeAllViews();
                activity.bannerContainer.setVisibility( View.GONE );
        }
    }
}
