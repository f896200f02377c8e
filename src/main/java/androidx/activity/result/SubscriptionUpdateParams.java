/*
 * Four mutable public fields, left at 0 and null by the constructor, which ignores its argument.
 */
package androidx.activity.result;

/** A purchase's replacement info. */
public final class SubscriptionUpdateParams {
    public int prorationMode;
    public int replacementMode;
    public Object oldPurchaseToken;
    public Object originalExternalTransactionId;

    public SubscriptionUpdateParams(int unused) {
    }
}
