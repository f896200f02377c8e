package app.menu;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

import java.util.TimerTask;

import tasks.TimerRunnable;

/**
 * Modes 0 and 2 run on a Timer thread and mode 1 on the main looper; UI work is posted through
 * runOnUiThread.
 */
public final class ActivityTimerTask extends TimerTask {
    public static final int DEFAULT_MODE = 0;
    public final int mode;
    public final MainActivity activity;

    public ActivityTimerTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Modes 0 and the default skip posting while the activity is finishing, but mode 2
                // posts regardless.
                if (!this.activity.isFinishing()) {
                    this.activity.runOnUiThread(new TimerRunnable(this, 21));
                    return;
                }
                return;
            case 1:
                // requestLastLocation is called directly; the settings result posts this task to
                // the main looper.
                this.activity.requestLastLocation();
                return;
            case 2:
                this.activity.runOnUiThread(new TimerRunnable(this, 22));
                return;
            default:
                if (!this.activity.isFinishing()) {
                    this.activity.runOnUiThread(new TimerRunnable(this, 23));
                    return;
                }
                return;
        }
    }
}
