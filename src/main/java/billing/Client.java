package billing;

/**
 * The billing client as BillingHandler sees it.
 */
public interface Client {
    boolean isReady();
}
