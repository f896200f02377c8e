package playbilling;

import android.os.Bundle;

import java.util.concurrent.Callable;

import billing.ClientImpl;

/**
 * Asks the store's service for a buy intent at API version 3, with no extra params, for a
 * service that serves no newer version (mode 0, the only one).
 */
public final class FallbackTask implements Callable<Bundle> {
    public final ClientImpl client;
    public final String sku;
    public final String productType;
    public final int mode;

    public FallbackTask(ClientImpl client, String sku, String productType, int mode) {
        this.client = client;
        this.sku = sku;
        this.productType = productType;
        this.mode = mode;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(3, client.context.getPackageName(), sku, productType, null);
    }
}
