package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.menu.TemperatureSource;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

/**
 * Broadcast receiver of the activity; the mode picks the broadcast it handles.
 */
public final class StateReceiver extends BroadcastReceiver {
    public final int mode;
    public final MainActivity activity;

    public StateReceiver(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            default:
                // battery broadcast: the temperature extra is in tenths of a degree
                activity.sensorTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
                if (activity.electroView != null && activity.tempSource == TemperatureSource.TEMP_INDOOR)
                    activity.electroView.updateTemperature(activity.sensorTemp, true);
        }
    }
}
