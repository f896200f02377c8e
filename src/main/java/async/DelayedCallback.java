package async;

import billing.BillingResponse;
import billing.BillingResponses;
import billing.ClientImpl;

import store.PurchaseCallback;

/**
 * Runs when a service call outlives its time. Mode 8: a consume request (params holds its
 * token); the last argument is not read by that mode.
 */
public final class DelayedCallback implements Runnable {
    public final ClientImpl client;
    public final Object callback;
    public final Object params;
    public final int mode;

    public DelayedCallback(ClientImpl client, Object callback, Object params, int mode, int unused) {
        this.client = client;
        this.callback = callback;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 8:
                BillingResponse timeout = BillingResponses.TIMEOUT;
                client.logger.logError(com.bumptech.glide.e_2.B(24, 4, timeout));
                ((PurchaseCallback) callback).onConsumeFailed(timeout);
                return;
        }
    }
}
