package billing;

import java.util.List;

/**
 * Hears the end of a purchase flow: its answer and the purchases it made, or null.
 */
public interface PurchasesUpdateListener {
    void onPurchaseResponse(BillingResponse response, List list);
}
