/*
 * Connects a billing client, reads owned purchases and purchase results, and keeps each product's
 * stored values in AdPreferences in step with them by verifying signatures, sending consume or
 * acknowledge requests and notifying the activity. connect starts the service bind, queryPurchases
 * asks for in-app purchases and hands them to onFetchedPurchases, and both that path and
 * onPurchaseResponse end in processPurchases, which looks products up through findProduct. The
 * same five Object fields are reused by other constructors as request-builder state (url, method,
 * body, attributes, headers) and as properties for ExceptionInfo and FrameInfo. Which casts hold
 * therefore depends on the constructor that built the instance.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.applovin.impl.sdk.utils.MainThreadTask;
import com.bumptech.glide.e_2;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;

import async.DelayedCallback;
import billing.AckRequest;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.Client;
import billing.ClientImpl;
import billing.ProductInfo;
import billing.PurchasesQueryListener;
import billing.PurchasesUpdateListener;
import billing.ServiceCall;
import billing.ServiceConnectionHandler;
import app.menu.AdRemovalConstants;
import headers.HeaderBuilder;
import http.HttpRequest;
import http.RequestContent;
import http.Url;
import http.UrlBuilder;
import net.HttpMethods;
import params.TokenParams;
import app.ads.banner.AdPreferences;
import report.ExceptionInfo;
import report.FrameInfo;
import report.NestedExceptionInfo;
import store.BillingListener;
import store.PurchaseCallback;
import support.BillingLogger;
import support.TimeoutHandler;
import tasks.TaskHandler;
import text.StringUtil;
import ui.UiTask;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class BillingHandler implements PurchasesUpdateListener, PurchasesQueryListener {

    /**
     * In the billing role these fields hold the product array, AdPreferences, the activity
     * listener, the Client and the product id list; in the request role they hold the Url,
     * attribute map, header builder, method name and body.
     */
    public Object products;
    public Object preferences;
    public Object listener;
    public Object method;
    public Object body;

    /**
     * Only variant 7 initializes anything, setting up a GET request with no attributes and a fresh
     * header builder; any other value leaves every field null.
     */
    public BillingHandler(int variant) {
        if (variant != 7) {
            return;
        }
        preferences = Collections.emptyMap();
        method = "GET";
        listener = new HeaderBuilder(3);
    }

    /**
     * The product table holds one entry, built from AdRemovalConstants.removeAdsPackages[0]. body keeps the full list of
     * ids passed in, and onFetchedPurchases reconciles purchases against that list.
     */
    public BillingHandler(Context context, String[] productIds) {
        products = new com.bumptech.glide.manager.s_2[]{new com.bumptech.glide.manager.s_2(AdRemovalConstants.removeAdsPackages[0])};
        preferences = AdPreferences.getInstance(context);
        body = Arrays.asList(productIds);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The client receives this handler, which implements both listener interfaces the class
        // declares.
        method = new ClientImpl(context, this);
    }

    /**
     * Every missing required property is appended before throwing, so one exception names them
     * all; with method and listener null the message ends in " type frames". products and body may
     * stay null.
     */
    public final ExceptionInfo buildFrame() {
        String missing = "";
        if (((String) method) == null) {
            missing = " type";
        }
        if (((List) listener) == null) {
            missing = missing.concat(" frames");
        }
        if (((Integer) preferences) == null) {
            missing = StringUtil.concat(missing, " overflowCount");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new ExceptionInfo((String) method, (String) products, (List) listener, (NestedExceptionInfo) body, (Integer) preferences);
    }

    /**
     * products must hold the Url set by setUrl; the HttpRequest is then built from this builder's
     * current fields.
     */
    public final HttpRequest buildRequest() {
        if (((Url) products) == null) {
            throw new IllegalStateException("url == null");
        }
        return new HttpRequest(this);
    }

    /**
     * pc, symbol, offset and importance are checked together, while listener is passed as an
     * optional String; with products and method both null the list reads " pc symbol".
     */
    public final FrameInfo buildSymbol() {
        String missing = "";
        if (((Long) products) == null) {
            missing = " pc";
        }
        if (((String) method) == null) {
            missing = missing.concat(" symbol");
        }
        if (((Long) body) == null) {
            missing = StringUtil.concat(missing, " offset");
        }
        if (((Integer) preferences) == null) {
            missing = StringUtil.concat(missing, " importance");
        }
        if (missing.isEmpty()) {
            return new FrameInfo((Long) products, (String) method, (String) listener, (Long) body, (Integer) preferences);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    public BillingHandler(HttpRequest request) {
        preferences = Collections.emptyMap();
        products = request.url;
        method = request.method;
        body = request.body;
        Map map = request.attributes;
        // A non-empty attribute map is copied into a LinkedHashMap, keeping its order and leaving
        // the request's own map apart from later edits; an empty one becomes the shared empty map.
        this.preferences = map.isEmpty() ? Collections.emptyMap() : new LinkedHashMap(map);
        listener = request.headers.newBuilder();
    }

    /**
     * Does nothing when the client is already ready; otherwise each early outcome below reports
     * straight to setupListener, and a successful bind hands the listener to the connection
     * handler instead.
     */
    public final void connect() {
        if (!((Client) this.method).isReady()) {
            Client billingClient = (Client) this.method;
            TaskHandler setupListener = new TaskHandler(this, 29);
            ClientImpl client = (ClientImpl) billingClient;
            if (client.isReady()) {
                zzb.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                client.logger.logSuccess(e_2.D(6));
                setupListener.onResult(BillingResponses.CONNECTED);
                return;
            }
            // State 1 means a bind is under way and state 3 a closed client; both report an error
            // to the listener rather than binding again.
            int state = client.state;
            int errorCode = 1;
            if (state == 1) {
                zzb.e("BillingClient", "Client is already in the process of connecting to billing service.");
                BillingLogger logger = client.logger;
                BillingResponse connecting = BillingResponses.CONNECTING;
                logger.logError(e_2.B(37, 6, connecting));
                setupListener.onResult(connecting);
                return;
            }
            if (state == 3) {
                zzb.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                BillingLogger logger = client.logger;
                BillingResponse disconnected = BillingResponses.DISCONNECTED;
                logger.logError(e_2.B(38, 6, disconnected));
                setupListener.onResult(disconnected);
                return;
            }
            // Marking the client as connecting before binding makes a second connect during the
            // bind take the state 1 branch.
            client.state = 1;
            zzb.d("BillingClient", "Starting in-app billing setup.");
            // The handler is stored on the client before bindService because the bind call needs
            // it, and it carries setupListener.
            client.connection = new ServiceConnectionHandler(client, setupListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first service resolved for the bind action within the com.android.vending
            // package is considered.
            List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    // The resolved service must belong to com.android.vending and have a class
                    // name, or no bind is attempted and the error code becomes 40.
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", client.libraryVersion);
                        // On success the method returns with the state left at 1 and without
                        // calling setupListener directly.
                        if (client.context.bindService(intent2, client.connection, Context.BIND_AUTO_CREATE)) {
                            zzb.d("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.e("BillingClient", "Connection to Billing service is blocked.");
                        errorCode = 39;
                    } else {
                        zzb.e("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                    }
                }
            } else {
                // No matching service gives code 41 and a refused bind 39, while a first match
                // without serviceInfo keeps code 1.
                errorCode = 41;
            }
            // Resetting the state to 0 lets a later connect try again instead of landing in the
            // connecting branch.
            client.state = 0;
            zzb.d("BillingClient", "Billing service unavailable on device.");
            BillingLogger logger = client.logger;
            BillingResponse unavailable = BillingResponses.UNAVAILABLE;
            logger.logError(e_2.B(errorCode, 6, unavailable));
            setupListener.onResult(unavailable);
        }
    }



    /**
     * Linear scan with an exact string comparison against each product's c value; returns null
     * when none matches, and a null str throws.
     */
    public final com.bumptech.glide.manager.s_2 findProduct(String str) {
        for (com.bumptech.glide.manager.s_2 product : (com.bumptech.glide.manager.s_2[]) this.products) {
            if (str.compareTo((String) product.c) == 0) {
                return product;
            }
        }
        return null;
    }

    /**
     * A null or empty method is rejected, a body is refused for methods HttpMethods does not
     * permit one for, and POST, PUT, PATCH, PROPPATCH and REPORT require one; for example ("GET",
     * null) passes while ("POST", null) throws.
     */
    public final void setMethod(String methodName, RequestContent requestBody) {
        if (methodName == null) {
            throw new NullPointerException("method == null");
        }
        if (methodName.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        }
        if (requestBody != null && !HttpMethods.permitsRequestBody(methodName)) {
            throw new IllegalArgumentException(StringUtil.surround("method ", methodName, " must not have a request body."));
        }
        if (requestBody == null && (methodName.equals("POST") || methodName.equals("PUT") || methodName.equals("PATCH")
                || methodName.equals("PROPPATCH") || methodName.equals("REPORT"))) {
            throw new IllegalArgumentException(StringUtil.surround("method ", methodName, " must have a request body."));
        }
        this.method = methodName;
        this.body = requestBody;
    }

    /**
     * Non-zero codes are ignored; each detail whose productId matches a table entry is stored in
     * that entry's d field and others are dropped, all while holding the product array's monitor.
     */
    public final void onProductDetails(BillingResponse response, ArrayList list) {
        if (response.code == 0) {
            com.bumptech.glide.manager.s_2[] productArray = (com.bumptech.glide.manager.s_2[]) this.products;
            synchronized (productArray) {
                boolean updated = false;
                for (ProductInfo info : (ArrayList<ProductInfo>) list) {
                    com.bumptech.glide.manager.s_2 product = findProduct(info.productId);
                    if (product != null) {
                        product.d = info;
                        updated = true;
                    }
                }
                Object current = this.listener;
                if ((BillingListener) current != null && updated) {
                    ((BillingListener) current).getClass();
                }
            }
        }
    }

    /**
     * Only a zero code with a non-null list reaches processPurchases, and it passes no known-id
     * list, so no product is reset for being absent; a zero code with a null list falls through to
     * the code checks below.
     */
    public final void onPurchaseResponse(BillingResponse response, List list) {
        int code = response.code;
        if (code == 0 && list != null) {
            processPurchases(list, null);
            return;
        }
        // The id stored under the current-product key, empty when unset, is the product this
        // non-success result is reported for.
        String productId = ((AdPreferences) this.preferences).getString("ElectricThermometer.billing.currentID", "");
        BillingListener billingListener = (BillingListener) this.listener;
        if (billingListener != null && productId != null) {
            ((MainActivity) billingListener).dispatchPurchaseResult(code, productId);
        }
        // Code 1 calls f with false on that product when its id is non-empty and found; code 7
        // starts a fresh purchase query; any other code only notifies the listener.
        if (code == 1) {
            if (productId != null && !productId.isEmpty()) {
                com.bumptech.glide.manager.s_2 product = findProduct(productId);
                if (product != null) {
                    product.f((AdPreferences) this.preferences, false);
                    return;
                }
                return;
            }
            return;
        }
        if (code != 7) {
            return;
        }
        queryPurchases();
    }

    /**
     * Non-zero codes change nothing, so a failed query never resets a stored value; on success
     * body supplies the known ids whose absence resets a product.
     */
    public final void onFetchedPurchases(BillingResponse response, List list) {
        if (response.code == 0) {
            processPurchases(list, (List) this.body);
        }
    }

    /**
     * seenIds collects every product id of purchases with a non-empty a() list, including ids with
     * no table entry, and the final loop resets known ids that never appeared; purchases with an
     * empty list are skipped entirely.
     */
    public final void processPurchases(List list, List list2) {
        HashSet seenIds = new HashSet();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Purchase purchase = (Purchase) iterator.next();
            if (purchase.a().size() > 0) {
                JSONObject json = purchase.c;
                int state;
                // A purchaseState of 4 maps to state 2; any other value, or a missing field
                // through the default of 1, maps to state 1.
                if (json.optInt("purchaseState", 1) == 4) {
                    state = 2;
                } else {
                    state = 1;
                }
                Iterator productIterator = purchase.a().iterator();
                while (productIterator.hasNext()) {
                    String productId = (String) productIterator.next();
                    seenIds.add(productId);
                    com.bumptech.glide.manager.s_2 product = findProduct(productId);
                    if (product != null) {
                        if (state != 1) {
                            // State 2 calls g with false and f with true, then shows the
                            // waiting-for-confirmation toast; off the main thread a UiTask is
                            // posted to the activity instead, and on it the toast is skipped if
                            // the activity is finishing.
                            if (state == 2) {
                                product.g((AdPreferences) this.preferences, false);
                                product.f((AdPreferences) this.preferences, true);
                                BillingListener billingListener = (BillingListener) this.listener;
                                if (billingListener != null) {
                                    Activity activity = (MainActivity) billingListener;
                                    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                                        activity.runOnUiThread(new UiTask(activity, 26, productId));
                                    } else if (!activity.isFinishing()) {
                                        Toast.makeText(activity, R.string.remove_ads_waiting_for_confirmation, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                product.f((AdPreferences) this.preferences, false);
                                if (!product.b) {
                                    product.g((AdPreferences) this.preferences, false);
                                    BillingListener billingListener = (BillingListener) this.listener;
                                    if (billingListener != null) {
                                        ((MainActivity) billingListener).dispatchPurchaseResult(1, productId);
                                    }
                                }
                            }
                        } else {
                            // verified stays false unless the original JSON and signature are
                            // non-empty, the signature decodes as Base64 and SHA1withRSA
                            // verification against the key from e_2.k() succeeds; bad Base64, key
                            // or signature errors and any IOException leave it false, while a
                            // missing algorithm is rethrown unchecked.
                            boolean verified = false;
                            String originalJson = purchase.a;
                            if (!TextUtils.isEmpty(originalJson) && !TextUtils.isEmpty("YOUR_BASE64_ENCODED_PUBLIC_KEY")) {
                                String signatureText = purchase.b;
                                if (!TextUtils.isEmpty(signatureText)) {
                                    try {
                                        PublicKey publicKey = e_2.k();
                                        byte[] signatureBytes = null;
                                        try {
                                            signatureBytes = Base64.decode(signatureText, 0);
                                        } catch (IllegalArgumentException unused) {
                                            verified = false;
                                        }
                                        if (signatureBytes != null) {
                                            try {
                                                Signature signature = Signature.getInstance("SHA1withRSA");
                                                signature.initVerify(publicKey);
                                                // The signature covers the exact original JSON
                                                // bytes, so that text must reach this point
                                                // unchanged.
                                                signature.update(originalJson.getBytes());
                                                verified = signature.verify(signatureBytes);
                                            } catch (NoSuchAlgorithmException e2) {
                                                throw new RuntimeException(e2);
                                            } catch (InvalidKeyException | SignatureException unused) {
                                                verified = false;
                                            }
                                        }
                                    } catch (IOException unused) {
                                        verified = false;
                                    }
                                }
                            }
                            // continue moves to the purchase's next product id, so an unverified
                            // purchase leaves this product untouched, and each id of the same
                            // purchase is verified again on its own.
                            if (!verified) {
                                continue;
                            }
                            // Verified purchases take one of three paths: when b is set the token
                            // goes out in a type 4 service call whose failures reach
                            // onConsumeFailed; otherwise an unacknowledged purchase is
                            // acknowledged; otherwise markPending runs when h returns false.
                            if (product.b) {
                                // The token is read from the token field, falling back to
                                // purchaseToken.
                                String token = json.optString("token", json.optString("purchaseToken"));
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                TokenParams consumeParams = new TokenParams(0);
                                consumeParams.token = token;
                                PurchaseCallback consumeCallback = new PurchaseCallback(this, product);
                                ClientImpl client = (ClientImpl) ((Client) method);
                                // A client that is not ready fails at once with DISCONNECTED;
                                // otherwise the call runs with a 30000 ms timeout handled by
                                // DelayedCallback, and a null return from runAsync is reported
                                // with the client's current result.
                                if (!client.isReady()) {
                                    BillingLogger logger = client.logger;
                                    BillingResponse disconnected = BillingResponses.DISCONNECTED;
                                    logger.logError(e_2.B(2, 4, disconnected));
                                    consumeCallback.onConsumeFailed(disconnected);
                                } else if (client.runAsync(new ServiceCall(client, consumeParams, consumeCallback, 4), 30000L, new DelayedCallback(client, consumeCallback, consumeParams, 8, 0), client.callbackHandler()) == null) {
                                    BillingResponse current = client.currentResult();
                                    client.logger.logError(e_2.B(25, 4, current));
                                    consumeCallback.onConsumeFailed(current);
                                }
                            } else if (!json.optBoolean("acknowledged", true)) {
                                String token = json.optString("token", json.optString("purchaseToken"));
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                AckRequest ackRequest = new AckRequest((Object) null);
                                ackRequest.token = token;
                                Client billingClient = (Client) method;
                                PurchaseCallback ackCallback = new PurchaseCallback(this, product);
                                ClientImpl ackClient = (ClientImpl) billingClient;
                                // The checks run in order (client ready, non-empty token,
                                // acknowledgement supported), and the first that fails logs and
                                // calls onAcknowledgeFailed without sending anything.
                                if (!ackClient.isReady()) {
                                    ackClient.logger.logError(e_2.B(2, 3, BillingResponses.DISCONNECTED));
                                    ackCallback.onAcknowledgeFailed();
                                } else if (TextUtils.isEmpty(ackRequest.token)) {
                                    zzb.e("BillingClient", "Please provide a valid purchase token.");
                                    ackClient.logger.logError(e_2.B(26, 3, BillingResponses.INVALID_TOKEN));
                                    ackCallback.onAcknowledgeFailed();
                                } else if (!ackClient.ackSupported) {
                                    ackClient.logger.logError(e_2.B(27, 3, BillingResponses.UNSUPPORTED));
                                    ackCallback.onAcknowledgeFailed();
                                } else {
                                    // Same 30000 ms timeout and null-return handling as the
                                    // consume path, with TimeoutHandler on timeout.
                                    if (ackClient.runAsync(new ServiceCall(ackClient, ackRequest, ackCallback, 1), 30000L, new TimeoutHandler(ackClient, ackCallback, 13), ackClient.callbackHandler()) == null) {
                                        BillingResponse current = ackClient.currentResult();
                                        ackClient.logger.logError(e_2.B(25, 3, current));
                                        ackCallback.onAcknowledgeFailed();
                                    }
                                }
                            } else {
                                if (!product.h((AdPreferences) this.preferences)) {
                                    markPending(product);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only calls with a known-id list reconcile; for example, with body ["a", "b"] and
        // purchases covering only "a", product "b" gets f with false and, when its b flag is
        // clear, g with false and a code 1 result sent to the listener.
        if (list2 != null) {
            Iterator knownIterator = list2.iterator();
            while (knownIterator.hasNext()) {
                String knownId = (String) knownIterator.next();
                if (!seenIds.contains(knownId)) {
                    com.bumptech.glide.manager.s_2 product = findProduct(knownId);
                    if (product != null) {
                        product.f((AdPreferences) this.preferences, false);
                        if (!product.b) {
                            product.g((AdPreferences) this.preferences, false);
                            BillingListener billingListener = (BillingListener) this.listener;
                            if (billingListener != null) {
                                ((MainActivity) billingListener).dispatchPurchaseResult(1, knownId);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The stored boolean under the c value plus "_pending" is read before g is called with true,
     * so the activity learns whether it was already set; for a c of "x" the key is "x_pending".
     */
    public final void markPending(com.bumptech.glide.manager.s_2 product) {
        AdPreferences adPreferences = (AdPreferences) this.preferences;
        String str = ((String) product.c) + "_pending";
        boolean wasPending = adPreferences.prefs.getBoolean(str, false);
        product.g((AdPreferences) this.preferences, true);
        product.f((AdPreferences) this.preferences, false);
        BillingListener billingListener = (BillingListener) this.listener;
        if (billingListener != null) {
            String productId = (String) product.c;
            MainActivity activity = (MainActivity) billingListener;
            // onRemoveAdsResult runs directly on the main thread and is otherwise posted to it
            // through runOnUiThread.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                activity.runOnUiThread(new MainThreadTask(activity, productId, wasPending, 5));
            } else {
                activity.onRemoveAdsResult(productId, wasPending);
            }
        }
    }

    /**
     * Returns silently when the client is not ready; otherwise asks for "inapp" purchases with a
     * 30000 ms timeout and this handler as listener, and each failure path calls
     * onFetchedPurchases with the error result, which changes no product for a non-zero code.
     */
    public final void queryPurchases() {
        if (!((Client) this.method).isReady()) {
            return;
        }
        ClientImpl client = (ClientImpl) ((Client) this.method);
        if (!client.isReady()) {
            BillingLogger logger = client.logger;
            BillingResponse disconnected = BillingResponses.DISCONNECTED;
            logger.logError(e_2.B(2, 9, disconnected));
            com.google.android.gms.internal.play_billing.b_2 emptyMarker = zzaf.b;
            onFetchedPurchases(disconnected, com.google.android.gms.internal.play_billing.e_2.e);
            return;
        }
        if (TextUtils.isEmpty("inapp")) {
            zzb.e("BillingClient", "Please provide a valid product type.");
            BillingLogger logger = client.logger;
            BillingResponse invalidType = BillingResponses.INVALID_PRODUCT_TYPE;
            logger.logError(e_2.B(50, 9, invalidType));
            com.google.android.gms.internal.play_billing.b_2 emptyMarker = zzaf.b;
            onFetchedPurchases(invalidType, com.google.android.gms.internal.play_billing.e_2.e);
            return;
        }
        if (client.runAsync(new ServiceCall(client, "inapp", this, 2), 30000L, new TimeoutHandler(client, this, 15), client.callbackHandler()) == null) {
            BillingResponse current = client.currentResult();
            client.logger.logError(e_2.B(25, 9, current));
            com.google.android.gms.internal.play_billing.b_2 emptyMarker = zzaf.b;
            onFetchedPurchases(current, com.google.android.gms.internal.play_billing.e_2.e);
        }
    }

    /**
     * Only valid in the request role, where listener holds the HeaderBuilder; every value under
     * the name is removed.
     */
    public final void removeHeader(String name) {
        ((HeaderBuilder) listener).removeAll(name);
    }

    public final void setUrl(String url) {
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        // web socket schemes are requested over plain http(s)
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        UrlBuilder builder = new UrlBuilder();
        builder.parse(null, url);
        products = builder.build();
    }
}
