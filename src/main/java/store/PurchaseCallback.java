package store;

import com.bumptech.glide.manager.s_2;
import com.google.android.gms.internal.play_billing.zzb;

import app.billing.BillingHandler;
import billing.BillingResponse;

/**
 * Hears the store's answer to consuming or acknowledging one product's purchase. A confirmed
 * purchase is granted; a failed one stays as it is and is tried again at the next query.
 */
public final class PurchaseCallback {
    public final BillingHandler handler;
    public final s_2 product;

    public PurchaseCallback(BillingHandler handler, s_2 product) {
        this.handler = handler;
        this.product = product;
    }

    public void onConfirmed() {
        handler.markPending(product);
    }

    public void onConsumeFailed(BillingResponse response) {
        zzb.e("BillingClient", "Consuming " + product.c + " failed: " + response.code);
    }

    public void onAcknowledgeFailed() {
        zzb.e("BillingClient", "Acknowledging " + product.c + " failed.");
    }
}
