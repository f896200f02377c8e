package billing;

/**
 * One answer of the billing client: a Play Billing response code and its message.
 */
public final class BillingResponse {
    public final int code;
    public final String message;

    public BillingResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
