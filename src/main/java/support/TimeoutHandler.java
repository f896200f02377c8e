/*
 * Reports a billing service call that ran past its time. It logs an entry built from the TIMEOUT
 * response, then hands the failure to the waiting callback, whose type depends on the mode. Any
 * mode other than 13 or 15 does nothing.
 */
package support;

import billing.BillingResponse;
import billing.BillingResponses;
import billing.ClientImpl;
import billing.PurchasesQueryListener;

import store.PurchaseCallback;

/**
 * Runs when a service call outlives its time. Modes: 13 acknowledge, 15 purchases query.
 */
public final class TimeoutHandler implements Runnable {
    public final ClientImpl client;
    public final Object callback;
    public final int mode;

    public TimeoutHandler(ClientImpl client, Object callback, int mode) {
        this.client = client;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        BillingResponse timeout = BillingResponses.TIMEOUT;
        switch (mode) {
            case 13:
                // The cast below assumes mode 13 was built with a PurchaseCallback, and a wrong
                // type fails with a ClassCastException.
                client.logger.logError(com.bumptech.glide.e_2.B(24, 3, timeout));
                ((PurchaseCallback) callback).onAcknowledgeFailed();
                return;
            case 15:
                // The listener gets the same TIMEOUT response that was logged, so its result code
                // matches the log entry.
                client.logger.logError(com.bumptech.glide.e_2.B(24, 9, timeout));
                ((PurchasesQueryListener) callback).onFetchedPurchases(timeout, com.google.android.gms.internal.play_billing.e_2.e);
                return;
        }
    }
}
