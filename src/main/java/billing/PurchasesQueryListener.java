package billing;

import java.util.List;

/**
 * Hears the answer to a purchases query (a list of com.android.billingclient.api.Purchase).
 */
public interface PurchasesQueryListener {
    void onFetchedPurchases(BillingResponse response, List list);
}
