package support;

import android.util.Log;

/**
 * Writes the billing client's events (from com.bumptech.glide.e_2) to the platform log.
 */
public final class BillingLogger {
    public void logError(String event) {
        Log.w("BillingLogger", event);
    }

    public void logSuccess(String event) {
        Log.d("BillingLogger", event);
    }
}
