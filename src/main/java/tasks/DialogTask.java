package tasks;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

/**
 * Runs a dialog step on the main thread; the mode picks the step.
 */
public final class DialogTask implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final int id;

    public DialogTask(MainActivity activity, int id, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                activity.showDialog(id);
        }
    }
}
