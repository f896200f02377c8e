/*
 * Mutable holder with public fields and no constructor, so every field starts null or false until
 * the launch code sets it.
 */
package playbilling;

import com.google.android.gms.internal.play_billing.zzaf;

import java.util.ArrayList;

/**
 * The parameters of one purchase launch.
 */
public final class PurchaseParams {
    public boolean packageNameSet;
    public String accountId;
    public String profileId;
    public androidx.activity.result.SubscriptionUpdateParams prorationInfo;
    public ArrayList<Object> skuDetailsList;
    public boolean offerPersonalized;
    // ProductParams entries
    public zzaf products;
}
