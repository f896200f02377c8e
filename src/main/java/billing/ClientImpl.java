package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import playbilling.ConnectionState;
import support.BillingLogger;

/**
 * The billing client that BillingHandler creates: its state, the bound store service, what that
 * service supports, and the worker thread that makes the service calls.
 */
public final class ClientImpl implements Client {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BillingLogger logger = new BillingLogger();
    public final String libraryVersion = "6.0.1";
    // 0 disconnected, 1 connecting, 2 connected, 3 closed for good
    public volatile int state;
    public ServiceConnectionHandler connection;
    // holds the purchases listener and hears the purchase flow's answers
    public final ConnectionState receiverManager;
    public volatile InAppBillingService service;
    public ExecutorService executor;
    // set from the API versions that the service serves, once it is bound
    public volatile boolean subscriptionsSupported;
    public volatile boolean extraParamsSupported;
    public volatile boolean ackSupported;
    public volatile boolean packageNameSupported;
    public volatile boolean productDetailsSupported;
    public volatile boolean offerTokensSupported;
    public volatile boolean multiItemSupported;
    // the app handles pending purchases; it offers no alternative billing
    public final boolean pendingPurchasesEnabled = true;
    public final boolean alternativeBillingEnabled = false;

    public ClientImpl(Context context, PurchasesUpdateListener listener) {
        this.context = context.getApplicationContext();
        receiverManager = new ConnectionState(this.context, listener);
    }

    @Override
    public boolean isReady() {
        return state == 2 && service != null && connection != null;
    }

    /**
     * Runs the call on the worker thread. If it has not finished after timeoutMillis, it is
     * cancelled and onTimeout runs on the given handler. Null when the worker refuses the call.
     */
    public synchronized Future<?> runAsync(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        try {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            final Future<?> future = executor.submit(call);
            timeoutHandler.postDelayed(() -> {
                if (future.cancel(true)) {
                    zzb.e("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMillis);
            return future;
        } catch (Exception e) {
            zzb.f("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    public Future<?> submitTask(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        return runAsync(call, timeoutMillis, onTimeout, timeoutHandler);
    }

    // the handler of the calling thread, or the main thread's where the caller has no looper
    public Handler callbackHandler() {
        Looper looper = Looper.myLooper();
        return looper == null ? handler : new Handler(looper);
    }

    // why a call could not be made
    public BillingResponse currentResult() {
        return state == 0 || state == 3 ? BillingResponses.DISCONNECTED : BillingResponses.ERROR;
    }

    // a failed purchase launch reaches the purchases listener on the main thread, as a purchase answer would
    public void setResult(final BillingResponse result) {
        handler.post(() -> {
            PurchasesUpdateListener listener = receiverManager.listener;
            if (listener != null) {
                listener.onPurchaseResponse(result, null);
            }
        });
    }
}
