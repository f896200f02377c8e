/*
 * Sizes and shows the activity's electroLayout. run first makes the layout visible. In landscape
 * it then sets the height to the activity's stored landscapeHeight. In portrait it sets the height
 * to numerator/denominator of the display width in pixels. New layout params are applied only when
 * the height actually differs, so repeated runs with an unchanged size do not request another
 * layout pass.
 */
package app.menu;

import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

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
        mainActivity.electroLayout.setVisibility(View.VISIBLE);
        // The cast needs the layout's params to be RelativeLayout.LayoutParams; any other params
        // class throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainActivity.electroLayout.getLayoutParams();
        // Any other orientation only makes the layout visible.
        if (mainActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (layoutParams.height != mainActivity.landscapeHeight) {
                layoutParams.height = mainActivity.landscapeHeight;
                mainActivity.electroLayout.setLayoutParams(layoutParams);
            }
        } else if (mainActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The ratio is computed in float and truncated toward zero: 3/4 of a 1080-pixel width
            // gives 810, and 2/3 of 1080 gives 720.
            int portraitHeight = (int) ((((float) this.numerator) / ((float) this.denominator)) * ((float) mainActivity.displayMetrics.widthPixels));
            if (layoutParams.height != portraitHeight) {
                layoutParams.height = portraitHeight;
                mainActivity.electroLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
