/*
 * Makes one blocking request on the bound billing service. The mode picks both the service method
 * and how params and callback are cast. Failed answers and thrown exceptions go through fail,
 * which logs them and gives the callback that mode's failure form.
 */
package billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.billing.BillingHandler;
import params.TokenParams;
import store.PurchaseCallback;

/**
 * One call to the store's service, made on the client's worker thread; its answer goes to the
 * callback on that thread. Modes: 1 acknowledge, 2 query purchases, 3 product details, 4 consume.
 */
public final class ServiceCall implements Callable<Object> {
    public final ClientImpl client;
    public final Object params;
    public final Object callback;
    public final int mode;

    public ServiceCall(ClientImpl client, Object params, Object callback, int mode) {
        this.client = client;
        this.params = params;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public Object call() {
        // Read once; if it is already null, the service call throws NullPointerException and the
        // catch reports DISCONNECTED.
        InAppBillingService service = client.service;
        String packageName = client.context.getPackageName();
        try {
            switch (mode) {
                case 1:
                    answer(service.acknowledgePurchase(packageName, ((AckRequest) params).token));
                    break;
                case 2: {
                    Bundle bundle = service.getPurchases(packageName, (String) params, new Bundle());
                    BillingResponse response = response(bundle);
                    // Purchases are parsed only on code 0. A non-zero code, e.g. 7, reaches the
                    // listener unchanged, while code 0 with unreadable lists becomes ERROR (6).
                    List<Purchase> purchases = response.code == 0 ? purchases(bundle) : null;
                    if (purchases == null) {
                        fail(response.code == 0 ? BillingResponses.ERROR : response);
                    } else {
                        ((PurchasesQueryListener) callback).onFetchedPurchases(response, purchases);
                    }
                    break;
                }
                case 3: {
                    Bundle request = new Bundle();
                    // params must be an ArrayList of product ids; only in-app products are asked
                    // for.
                    request.putStringArrayList("ITEM_ID_LIST", (ArrayList<String>) params);
                    Bundle bundle = service.getProductDetails(packageName, "inapp", request);
                    BillingResponse response = response(bundle);
                    ArrayList<String> texts = bundle == null ? null : bundle.getStringArrayList("DETAILS_LIST");
                    if (response.code != 0 || texts == null) {
                        fail(response.code == 0 ? BillingResponses.ERROR : response);
                        break;
                    }
                    ArrayList<ProductInfo> details = new ArrayList<>();
                    // One malformed entry throws JSONException and drops the whole list; the catch
                    // then reports DISCONNECTED with an empty list.
                    for (String text : texts) {
                        details.add(new ProductInfo(text));
                    }
                    ((BillingHandler) callback).onProductDetails(response, details);
                    break;
                }
                // Every mode other than 1, 2 and 3 is treated as consume, with params cast to
                // TokenParams.
                default:
                    answer(service.consumePurchase(packageName, ((TokenParams) params).token));
                    break;
            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException from params of the wrong type, is
            // reported as DISCONNECTED (-1).
            zzb.f("BillingClient", "Error in the call to the billing service", e);
            fail(BillingResponses.DISCONNECTED);
        }
        // Answers travel only through the callback; the future's result is null.
        return null;
    }

    // a consume or acknowledge answer
    private void answer(int code) {
        // Only code 0 counts as success; any other code becomes a BillingResponse carrying that
        // code.
        if (code == 0) {
            ((PurchaseCallback) callback).onConfirmed();
        } else {
            fail(BillingResponses.fromResponseCode(code, ""));
        }
    }

    private void fail(BillingResponse response) {
        // logged under the operation numbers that BillingHandler uses: 3 acknowledge, 4 consume, 9 query
        client.logger.logError(com.bumptech.glide.e_2.B(23, mode == 1 ? 3 : mode == 2 ? 9 : mode == 3 ? 7 : 4, response));
        switch (mode) {
            case 1:
                ((PurchaseCallback) callback).onAcknowledgeFailed();
                return;
            case 2:
                ((PurchasesQueryListener) callback).onFetchedPurchases(response, com.google.android.gms.internal.play_billing.e_2.e);
                return;
            // A details failure gets a new empty list, never null.
            case 3:
                ((BillingHandler) callback).onProductDetails(response, new ArrayList());
                return;
            default:
                ((PurchaseCallback) callback).onConsumeFailed(response);
        }
    }

    private static BillingResponse response(Bundle bundle) {
        return BillingResponses.fromResponseCode(zzb.a(bundle, "BillingClient"), zzb.c(bundle, "BillingClient"));
    }

    // the purchases of a service answer, or null where they cannot be read
    public static List<Purchase> purchases(Bundle bundle) {
        // Data and signatures pair up by index, so both lists must exist and have equal length;
        // otherwise the result is null.
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null || signatures == null || data.size() != signatures.size()) {
            zzb.e("BillingClient", "Bundle returned from the service has no valid purchase lists.");
            return null;
        }
        ArrayList<Purchase> purchases = new ArrayList<>();
        // One undecodable purchase discards the whole list rather than returning the rest.
        try {
            for (int i = 0; i < data.size(); i++) {
                purchases.add(new Purchase(data.get(i), signatures.get(i)));
            }
        } catch (Exception e) {
            zzb.f("BillingClient", "Got an exception trying to decode the purchase!", e);
            return null;
        }
        return purchases;
    }
}
