/*
 * Fixed BillingResponse constants that the client reports for its own failures and timeouts, plus
 * a factory for answers that carry the service's own code.
 */
package billing;

/**
 * The client's own answers. Codes: 0 OK, 3 BILLING_UNAVAILABLE, 5 DEVELOPER_ERROR, 6 ERROR,
 * -1 SERVICE_DISCONNECTED, -2 FEATURE_NOT_SUPPORTED, -3 SERVICE_TIMEOUT.
 */
public final class BillingResponses {
    /**
     * CONNECTED and LAUNCH_OK share code 0, so a caller that checks only the code cannot tell them
     * apart.
     */
    public static final BillingResponse CONNECTED = new BillingResponse(0, "");
    public static final BillingResponse LAUNCH_OK = new BillingResponse(0, "");
    public static final BillingResponse UNAVAILABLE = new BillingResponse(3, "Billing service unavailable on device.");
    /**
     * These four constants share code 5 and differ only in their message, so the code alone does
     * not give the cause.
     */
    public static final BillingResponse CONNECTING = new BillingResponse(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResponse INVALID_TOKEN = new BillingResponse(5, "Invalid purchase token.");
    public static final BillingResponse INVALID_PRODUCT_TYPE = new BillingResponse(5, "Invalid product type.");
    public static final BillingResponse ACCOUNT_ERROR = new BillingResponse(5, "No purchases listener was set.");
    public static final BillingResponse ERROR = new BillingResponse(6, "Internal error.");
    /**
     * ServiceCall also sends DISCONNECTED for any exception in a service call, and
     * ClientImpl.currentResult returns it in states 0 and 3.
     */
    public static final BillingResponse DISCONNECTED = new BillingResponse(-1, "Service connection is disconnected.");
    public static final BillingResponse SERVICE_DISCONNECTED_NOT_READY = new BillingResponse(-1, "Service not ready.");
    public static final BillingResponse SUBS_UNSUPPORTED = new BillingResponse(-2, "Subscriptions are not supported.");
    public static final BillingResponse EXTRA_PARAMS_UNSUPPORTED = new BillingResponse(-2, "Extra params are not supported.");
    public static final BillingResponse MULTI_ITEM_UNSUPPORTED = new BillingResponse(-2, "Multi-item purchases are not supported.");
    public static final BillingResponse OFFER_UNSUPPORTED = new BillingResponse(-2, "Offer tokens are not supported.");
    public static final BillingResponse ITEM_NOT_SUPPORTED = new BillingResponse(-2, "Purchases with product details are not supported.");
    public static final BillingResponse UNSUPPORTED = new BillingResponse(-2, "Acknowledging purchases is not supported.");
    /**
     * This reaches callers when the worker's deadline cancels a call, as in DelayedCallback and
     * the 30-second connection check.
     */
    public static final BillingResponse TIMEOUT = new BillingResponse(-3, "Timeout communicating with service.");

    /**
     * Builds a new object on each call, so the result is never the same reference as a constant
     * above; compare codes, not references.
     */
    public static BillingResponse fromResponseCode(int code, String message) {
        return new BillingResponse(code, message);
    }
}
