/*
 * A Callable for a worker thread that asks the client's billing service for a buy intent, passing
 * this app's package name and the given request version.
 */
package playbilling;

import android.os.Bundle;

import java.util.concurrent.Callable;

import billing.ClientImpl;

/**
 * Asks the store's service for the buy intent of one product, with the extra params bundle.
 */
public final class BuyIntentTask implements Callable<Bundle> {
    public final ClientImpl client;
    public final int requestVersion;
    public final String sku;
    public final String productType;
    public final Bundle extras;

    public BuyIntentTask(ClientImpl client, int requestVersion, String sku, String productType, PurchaseParams params, Bundle extras) {
        this.client = client;
        this.requestVersion = requestVersion;
        this.sku = sku;
        this.productType = productType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        // The service's bundle is returned unchanged, and runtime exceptions from the call reach
        // whoever runs this task.
        return client.service.getBuyIntent(requestVersion, client.context.getPackageName(), sku, productType, extras);
    }
}
