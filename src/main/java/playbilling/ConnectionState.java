/*
 * Receives purchase broadcasts and forwards each one to the held listener as a billing response,
 * together with the parsed purchases when the code is 0. register and destroy are synchronized and
 * guarded by the registered flag, so repeated calls are harmless. register must come first for
 * onReceive to fire.
 */
package playbilling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

import billing.BillingResponses;
import billing.PurchasesUpdateListener;
import billing.ServiceCall;

/**
 * Holds the purchases listener, and hands it the answers of the purchase flow that
 * ProxyBillingActivity broadcasts while the client is connected.
 */
public final class ConnectionState extends BroadcastReceiver {
    public static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";
    public final Context context;
    /**
     * Volatile so onReceive, which runs on the main thread, sees a listener that another thread
     * swapped or set to null.
     */
    public volatile PurchasesUpdateListener listener;
    public boolean registered;

    public ConnectionState(Context context, PurchasesUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public synchronized void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 a runtime receiver needs an export flag, and not exported keeps other
            // apps' broadcasts of this action out.
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    public synchronized void destroy() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once into a local so a concurrent null cannot slip in between the check and the
        // call.
        PurchasesUpdateListener purchasesListener = listener;
        if (purchasesListener == null) {
            return;
        }
        Bundle answer = intent.getExtras();
        int code = zzb.a(answer, "BillingBroadcastManager");
        // Purchases are parsed only for code 0, and any other code passes null.
        purchasesListener.onPurchaseResponse(BillingResponses.fromResponseCode(code, zzb.c(answer, "BillingBroadcastManager")),
                code == 0 ? ServiceCall.purchases(answer) : null);
    }
}
