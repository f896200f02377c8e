package callbacks;

import android.content.Context;
import android.view.GestureDetector;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/**
 * One class for several callbacks; the mode picks the role.
 */
public final class MultiCallback implements LevelPlayBannerListener {
    public final int mode;
    public final Object owner;
    public Object detector;

    // gesture role: the detector hands touch events to the listener
    public MultiCallback(Context context, GestureDetector.OnGestureListener listener) {
        this.mode = 0;
        this.owner = listener;
        this.detector = new GestureDetector(context, listener);
    }

    public MultiCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public final void onAdLoadFailed(IronSourceError error) {
        switch (mode) {
            case 25:
                // no IronSource banner: the house banner takes its place
                ((MainActivity) owner).bannerController.showBanner();
                return;
        }
    }
}
