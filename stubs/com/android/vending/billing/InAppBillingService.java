// Stand-in for the Play Store's billing service interface: the calls the billing client makes.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;

public interface InAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.InAppBillingService";

    // 0 when the service serves this API version for the product type
    int isBillingSupported(int apiVersion, String packageName, String type);

    // ITEM_ID_LIST in, DETAILS_LIST (JSON texts) out
    Bundle getProductDetails(String packageName, String type, Bundle request);

    // INAPP_PURCHASE_DATA_LIST and INAPP_DATA_SIGNATURE_LIST
    Bundle getPurchases(String packageName, String type, Bundle extras);

    int consumePurchase(String packageName, String token);

    int acknowledgePurchase(String packageName, String token);

    // BUY_INTENT, a PendingIntent to the store's buy screen
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras);
}
