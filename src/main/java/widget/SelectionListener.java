/*
 * Saves the chosen spinner position to the activity's preferences and then redraws the temperature
 * labels. Every mode takes the same default branch, and clearing the selection does nothing.
 */
package widget;

import android.view.View;
import android.widget.AdapterView;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

/**
 * Item selection listener of the activity's spinners; the mode picks the spinner.
 */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final MainActivity activity;

    public SelectionListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            default:
                // calibration spinner: position 20 is no change
                activity.prefs.putInt(position, "ElectricThermometer.calibration");
                // The labels are redrawn after the new value is stored, from the current sensor
                // reading cast to int, which drops its fraction.
                activity.updateTemperatureLabels((int) activity.sensorTemp);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
