package tasks;

import android.view.View;

import app.menu.ActivityTimerTask;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;
import com.ironsource.mediationsdk.IronSource;

/**
 * The main-thread part of an ActivityTimerTask; the mode picks the timer.
 */
public final class TimerRunnable implements Runnable {
    public final int mode;
    public final ActivityTimerTask task;

    public TimerRunnable(ActivityTimerTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        MainActivity activity = task.activity;
        switch (mode) {
            case 21:
                // the refresh tap ended: the loading ball goes and the refresh button comes back
                activity.hideLoading();
                activity.electroView.setRefreshButtonVisibility(true);
                return;
            case 22:
                // locating timed out
                activity.showDialogSafely(3);
                return;
            default:
                // the loading overlay ends; a loaded interstitial is shown
                activity.findViewById(R.id.loading_view).setVisibility(View.GONE);
                if (IronSource.isInterstitialReady())
                    IronSource.showInterstitial();
        }
    }
}
