/*
 * Runs on the main thread and acts only in mode 26, where it shows a short toast; run never reads
 * the stored product id. Any other mode returns with no effect.
 */
package ui;

import android.app.Activity;
import android.widget.Toast;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;

/**
 * Work posted to the main thread. Mode 26: the waiting-for-confirmation toast of a pending
 * purchase.
 */
public final class UiTask implements Runnable {
    public final Activity activity;
    public final int mode;
    public final String productId;

    public UiTask(Activity activity, int mode, String productId) {
        this.activity = activity;
        this.mode = mode;
        this.productId = productId;
    }

    @Override
    public void run() {
        switch (mode) {
            case 26:
                // An activity that is finishing gets no toast, so none is shown for a screen that
                // is going away.
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, R.string.remove_ads_waiting_for_confirmation, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
