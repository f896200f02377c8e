// Stand-in for the Play Store's billing service: it knows the asked products, holds no purchases and sells nothing.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnpaidBillingService extends Binder implements InAppBillingService {
    public UnpaidBillingService() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && apiVersion <= 17 ? 0 : 3;
    }

    @Override
    public Bundle getProductDetails(String packageName, String type, Bundle request) {
        ArrayList<String> details = new ArrayList<>();
        try {
            // Every asked id gets a record built from the id alone, unlike the Play Store's
            // service, which answers only for products it knows.
            for (String id : request.getStringArrayList("ITEM_ID_LIST")) {
                details.add(new JSONObject().put("productId", id).put("type", type)
                        .put("offerToken", type + ":" + id).toString());
            }
        } catch (JSONException e) {
            return answer(6, e.getMessage());
        }
        Bundle answer = answer(0, "");
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getPurchases(String packageName, String type, Bundle extras) {
        // Always empty here, whereas the Play Store's service lists the purchases the user owns.
        Bundle answer = answer(0, "");
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return answer;
    }

    // ITEM_NOT_OWNED (8): no token is known
    @Override
    public int consumePurchase(String packageName, String token) {
        return 8;
    }

    @Override
    public int acknowledgePurchase(String packageName, String token) {
        return 8;
    }

    // BILLING_UNAVAILABLE (3)
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras) {
        return answer(3, "Billing is unavailable on this device.");
    }

    private static Bundle answer(int code, String message) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        answer.putString("DEBUG_MESSAGE", message);
        return answer;
    }
}
