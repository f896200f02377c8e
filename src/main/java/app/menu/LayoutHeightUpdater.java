package app.menu;

import android.widget.RelativeLayout;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

/**
 * Sets the height of electroLayout from the current orientation and makes the layout visible.
 */
public final class LayoutHeightUpdater implements Runnable {
    public final MainActivity activity;
    public final int numerator;
    public final int denominator;

    public LayoutHeightUpdater(MainActivity activity, int numerator, int denominator) {
        this.activity = activity;
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.electroLayout.setVisibility(0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainActivity.electroLayout.getLayoutParams();
        // Orientation 2 is landscape and 1 is portrait. Any other value only makes the layout
        // visible.
        if (mainActivity.getResources().getConfiguration().orientation == 2) {
            int i = layoutParams.height;
            int i2 = mainActivity.landscapeHeight;
            // setLayoutParams is called only on a change, which avoids requesting a new layout on
            // every run.
            if (i != i2) {
                layoutParams.height = i2;
                mainActivity.electroLayout.setLayoutParams(layoutParams);
            }
        } else if (mainActivity.getResources().getConfiguration().orientation == 1) {
            // The float result is truncated: 3/4 of a 1080-pixel width gives 810.
            int i3 = (int) ((((float) this.numerator) / ((float) this.denominator)) * ((float) mainActivity.displayMetrics.widthPixels));
            if (layoutParams.height != i3) {
                layoutParams.height = i3;
                mainActivity.electroLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
