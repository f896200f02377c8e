package store;

/**
 * What BillingHandler tells its listener (MainActivity) about the ad-removal product.
 */
public interface BillingListener {
    void dispatchPurchaseResult(int resultCode, String packageName);

    void onRemoveAdsResult(String packageName, boolean success);
}
