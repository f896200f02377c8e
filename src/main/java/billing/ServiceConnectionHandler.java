package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;

import tasks.TaskHandler;

/**
 * The connection to the store's billing service. Once bound, it asks on the worker thread which
 * API versions the service serves, and tells the setup listener on the main thread.
 */
public final class ServiceConnectionHandler implements ServiceConnection, Callable<Object> {
    public final Object lock = new Object();
    public final ClientImpl client;
    // the client's playbilling.ConnectionState, which holds the purchases listener
    public final Object state;
    public TaskHandler listener;
    public boolean disconnected;

    public ServiceConnectionHandler(ClientImpl client, TaskHandler listener) {
        this.client = client;
        this.listener = listener;
        state = client.receiverManager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        zzb.d("BillingClient", "Billing service connected.");
        // only a service in this process hands out its interface
        IInterface local = binder == null ? null : binder.queryLocalInterface(InAppBillingService.DESCRIPTOR);
        client.service = local instanceof InAppBillingService ? (InAppBillingService) local : null;
        if (client.service == null || client.runAsync(this, 30000L, () -> finish(BillingResponses.TIMEOUT), client.handler) == null) {
            finish(BillingResponses.UNAVAILABLE);
        }
    }

    @Override
    public Object call() {
        synchronized (lock) {
            if (disconnected) {
                return null;
            }
        }
        BillingResponse result;
        try {
            InAppBillingService service = client.service;
            String packageName = client.context.getPackageName();
            int version = 17;
            while (version >= 3 && service.isBillingSupported(version, packageName, "inapp") != 0) {
                version--;
            }
            client.subscriptionsSupported = version >= 3 && service.isBillingSupported(version, packageName, "subs") == 0;
            client.extraParamsSupported = version >= 6;
            client.ackSupported = version >= 9;
            client.packageNameSupported = version >= 15;
            client.productDetailsSupported = version >= 17;
            client.offerTokensSupported = version >= 17;
            client.multiItemSupported = version >= 17;
            result = version >= 3 ? BillingResponses.CONNECTED : BillingResponses.UNAVAILABLE;
        } catch (Exception e) {
            zzb.f("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
            result = BillingResponses.DISCONNECTED;
        }
        final BillingResponse answer = result;
        client.handler.post(() -> finish(answer));
        return null;
    }

    // state 2 on OK, and purchase answers are heard from then on; else 0 so that a later connect
    // tries again. The setup listener hears the answer.
    private void finish(BillingResponse result) {
        TaskHandler setupListener;
        synchronized (lock) {
            if (disconnected) {
                return;
            }
            setupListener = listener;
        }
        if (result.code != 0) {
            client.service = null;
        } else {
            client.receiverManager.register();
        }
        client.state = result.code == 0 ? 2 : 0;
        if (setupListener != null) {
            setupListener.onResult(result);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.e("BillingClient", "Billing service disconnected.");
        client.service = null;
        client.state = 0;
    }
}
