/*
 * Runnable that carries a result code and a package name to MainActivity.handlePurchaseResult when
 * the mode is 8. Other modes do nothing.
 */
package runner;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

/**
 * Work posted to the main thread. Mode 8: a purchase result for MainActivity.
 */
public final class PurchaseResultTask implements Runnable {
    public final MainActivity activity;
    public final String packageName;
    public final int resultCode;
    public final int mode;

    public PurchaseResultTask(MainActivity activity, String packageName, int resultCode, int mode) {
        this.activity = activity;
        this.packageName = packageName;
        this.resultCode = resultCode;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 8:
                // The arguments go in the reverse of the constructor's order: result code first,
                // then package name.
                activity.handlePurchaseResult(resultCode, packageName);
                return;
        }
    }
}
