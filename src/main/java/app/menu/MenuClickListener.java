/*
 * Handles clicks on the main activity's menu controls, choosing a branch by the action number
 * fixed at construction. Actions 0 to 3 open store listings and 4 to 6 set units. Actions 7 to 14
 * switch between the calibration, main menu and units layouts or show the info dialog. Any other
 * number launches the ad-removal purchase: it looks up the first ad-removal product through the
 * activity's billingHandler, builds and validates purchase parameters, checks the ClientImpl
 * connection and feature flags, submits a buy-intent request and starts ProxyBillingActivity with
 * the returned PendingIntent. Every purchase outcome whose result code is not 0 ends in a generic
 * error toast.
 */
package app.menu;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.ElectroView;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;

import app.ads.banner.AdPreferences;
import app.billing.BillingHandler;

import helper.ParamsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import billing.BillingResponse;
import billing.BillingResponses;
import billing.Client;
import billing.ClientImpl;
import billing.ProductInfo;
import playbilling.BuyIntentTask;
import playbilling.ConnectionState;
import playbilling.FallbackTask;
import playbilling.ProductParams;
import playbilling.PurchaseParams;

import util.Preconditions;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; every value outside 0 to 14 falls through to the purchase flow
     * in the default case.
     */
    public final int action;
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final MainActivity mainActivity = this.activity;
        // Actions 7, 10 and 11 call beginFadeTransition before changing visibility, while 12, 13
        // and 14 change visibility without it.
        switch (this.action) {
            case 0:
                // Cases 0 to 3 differ only in the package id passed to openStoreListing.
                MainActivity.openStoreListing(mainActivity, "com.drarilia.fakegpslocationprofessional");
                return;
            case 1:
                MainActivity.openStoreListing(mainActivity, "com.drarilia.megazoomcamera.xzoom");
                return;
            case 2:
                MainActivity.openStoreListing(mainActivity, "com.drarilia.soundmeternoisehd");
                return;
            case 3:
                MainActivity.openStoreListing(mainActivity, "com.drarilia.metaldetector.pro");
                return;
            case 4:
                // Cases 4 to 6 pass the unit codes 0, 1 and 3 to setUnits; no case here passes 2.
                mainActivity.setUnits(0);
                return;
            case 5:
                mainActivity.setUnits(1);
                return;
            case 6:
                mainActivity.setUnits(3);
                return;
            case 7: {
                mainActivity.beginFadeTransition();
                mainActivity.findViewById(R.id.calibration_layout).setVisibility(View.GONE);
                ElectroView electroView = mainActivity.electroView;
                // The redraw from sensorTemp happens only when an electroView exists and the
                // source is TEMP_INDOOR; with any other source the displayed value is left as it
                // is.
                if (electroView != null && mainActivity.tempSource == TemperatureSource.TEMP_INDOOR) {
                    electroView.updateTemperature(mainActivity.sensorTemp, true);
                }
                return;
            }
            case 8:
                mainActivity.showIndoorTemp();
                return;
            case 9:
                mainActivity.showOutdoorTemp();
                return;
            case 10:
                mainActivity.beginFadeTransition();
                mainActivity.findViewById(R.id.mainmenu_layout).setVisibility(View.VISIBLE);
                return;
            case 11:
                mainActivity.beginFadeTransition();
                mainActivity.findViewById(R.id.mainmenu_layout).setVisibility(View.GONE);
                return;
            case 12:
                mainActivity.findViewById(R.id.mainmenu_layout).setVisibility(View.GONE);
                mainActivity.findViewById(R.id.calibration_layout).setVisibility(View.VISIBLE);
                // The cast truncates toward zero, so a sensorTemp of 21.8 reaches
                // updateTemperatureLabels as 21, and -3.7 as -3.
                mainActivity.updateTemperatureLabels((int) mainActivity.sensorTemp);
                return;
            case 13:
                mainActivity.findViewById(R.id.mainmenu_layout).setVisibility(View.GONE);
                // The flag is cleared before the info dialog (7) is shown, so its OK button does not
                // open the units layout.
                mainActivity.infoDialogPending = false;
                mainActivity.showDialogSafely(7);
                return;
            case 14:
                mainActivity.findViewById(R.id.mainmenu_layout).setVisibility(View.GONE);
                mainActivity.findViewById(R.id.units_layout).setVisibility(View.VISIBLE);
                return;

            default: {
                // Launches the purchase flow for removing ads
                final BillingHandler billingHandler = mainActivity.billingHandler;
                // Only the first entry of removeAdsPackages is ever purchased from this menu.
                String productId = AdRemovalConstants.removeAdsPackages[0];
                boolean launched;
                // A client that is not ready skips the whole flow without logging anything and
                // goes straight to the error toast.
                if (((Client) billingHandler.method).isReady()) {
                    com.bumptech.glide.manager.s_2 findProduct = billingHandler.findProduct(productId);
                    // A null lookup result, or a null ProductInfo taken from it, also ends the
                    // flow with the toast.
                    if (findProduct != null) {
                        ProductInfo productDetails = (ProductInfo) findProduct.d;
                        if (productDetails != null) {
                            final ArrayList arrayList = new ArrayList<>();
                            ParamsBuilder create = new ParamsBuilder((Preconditions) null);
                            create.product = productDetails;
                            // A product without offer details leaves offerToken null, so the check
                            // below throws NullPointerException out of onClick instead of reaching
                            // the toast.
                            if (productDetails.getOfferDetails() != null) {
                                create.offerToken = productDetails.getOfferDetails().offerToken;
                            }
                            if ((ProductInfo) create.product == null) {
                                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                            }
                            if ((String) create.offerToken == null) {
                                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                            }
                            // The list holds exactly one ProductParams at this point, so the
                            // emptiness, null, same-type and same-package checks below only
                            // validate that single product.
                            arrayList.add(new ProductParams(create));
                            ArrayList arrayList2 = new ArrayList<>(arrayList);
                            boolean hasProducts = !arrayList2.isEmpty();
                            if (!hasProducts) {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }

                            ProductParams productParams = (ProductParams) arrayList2.get(0);

                            // Index 0 is the reference entry: every later entry must share its
                            // productType unless the later entry is play_pass_subs.
                            for (int p = 0; p < arrayList2.size(); p++) {

                                ProductParams productParams2 = (ProductParams) arrayList2.get(p);
                                if (productParams2 == null) {
                                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                }
                                if (p != 0) {
                                    ProductInfo details = productParams2.details;
                                    if (!details.productType.equals(productParams.details.productType) && !details.productType.equals("play_pass_subs")) {
                                        throw new IllegalArgumentException("All products should have same ProductType.");
                                    }
                                }
                            }

                            // Package names are compared with the first product's packageName, and
                            // play_pass_subs on either side is exempt. optString returns an empty
                            // string for a missing key, so two products that both lack the key
                            // compare equal.
                            String optString = productParams.details.json.optString("packageName");
                            Iterator it = arrayList2.iterator();
                            while (it.hasNext()) {
                                ProductParams productParams3 = (ProductParams) it.next();
                                if (!productParams.details.productType.equals("play_pass_subs") && !productParams3.details.productType.equals("play_pass_subs") && !optString.equals(productParams3.details.json.optString("packageName"))) {
                                    throw new IllegalArgumentException("All products must have the same package name.");
                                }
                            }

                            final PurchaseParams purchaseParams = new PurchaseParams();
                            // True only when the first product's JSON has a non-empty packageName;
                            // it later counts as an extra parameter, which requires
                            // extraParamsSupported.
                            purchaseParams.packageNameSet = hasProducts && !((ProductParams) arrayList2.get(0)).details.json.optString("packageName").isEmpty();
                            purchaseParams.accountId = null;
                            purchaseParams.profileId = null;
                            boolean noOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null);
                            boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                            if (!noOldPurchase && hasExternalTransaction) {
                                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            }
                            // Every subscription-update field is null or 0, so none of the
                            // replacement, proration, old-purchase or external-transaction keys is
                            // written into the request bundle.
                            androidx.activity.result.SubscriptionUpdateParams prorationInfo = new androidx.activity.result.SubscriptionUpdateParams(0);
                            prorationInfo.oldPurchaseToken = null;
                            prorationInfo.prorationMode = 0;
                            prorationInfo.replacementMode = 0;
                            prorationInfo.originalExternalTransactionId = null;
                            purchaseParams.prorationInfo = prorationInfo;
                            purchaseParams.skuDetailsList = new ArrayList<>();
                            purchaseParams.offerPersonalized = false;
                            // The validated list goes into products while skuDetailsList stays
                            // empty, which later steers bundle building into the products branch.
                            purchaseParams.products = zzaf.q(arrayList2);
                            // The product id is stored before any connection check, so it is
                            // written even when the launch then fails.
                            AdPreferences.getInstance(mainActivity).putString("ElectricThermometer.billing.currentID", productId);

                            final ClientImpl billingClientImpl = (ClientImpl) billingHandler.method;
                            BillingResponse result;
                            // Every failure below assigns result and leaves this block with break
                            // launch or by falling out of it, so the code-0 test after the block
                            // sees a set result.
                            launch:
                            {
                                // A missing connection, or a connection state without a listener,
                                // yields ACCOUNT_ERROR; this branch logs the result but, unlike
                                // the later failures, does not call setResult.
                                if (billingClientImpl.connection == null || ((ConnectionState) billingClientImpl.connection.state).listener == null) {
                                    result = BillingResponses.ACCOUNT_ERROR;
                                    billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(12, 2, result));
                                } else if (!billingClientImpl.isReady()) {
                                    result = BillingResponses.SERVICE_DISCONNECTED_NOT_READY;
                                    billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(2, 2, result));
                                    billingClientImpl.setResult(result);
                                } else {
                                    final ArrayList arrayList3 = new ArrayList<>();
                                    arrayList3.addAll(purchaseParams.skuDetailsList);
                                    final zzaf products = purchaseParams.products;

                                    Iterator skuIterator = arrayList3.iterator();
                                    if (skuIterator.hasNext())
                                        Preconditions.checkNotNull(skuIterator.next());

                                    Iterator productIterator = products.iterator();
                                    // sku and productType are taken from the first product only;
                                    // any further products would be sent later as additionalSkus.
                                    final ProductParams firstParams = (ProductParams) (productIterator.hasNext() ? productIterator.next() : null);
                                    ProductInfo firstDetails = firstParams.details;
                                    final String sku = firstDetails.productId;
                                    final String productType = firstDetails.productType;

                                    // The feature checks run in a fixed order (subscriptions,
                                    // extra params, multi-item, product details), and the first
                                    // unsupported feature sets the result and stops the launch.
                                    if (productType.equals("subs") && !billingClientImpl.subscriptionsSupported) {
                                        zzb.e("BillingClient", "Current client doesn't support subscriptions.");
                                        result = BillingResponses.SUBS_UNSUPPORTED;
                                        billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(9, 2, result));
                                        billingClientImpl.setResult(result);
                                    } else {
                                        // True when any optional field differs from its default.
                                        // With the values set above, accountId, profileId and
                                        // originalExternalTransactionId are null, both modes are 0
                                        // and offerPersonalized is false, so it depends on
                                        // packageNameSet alone.
                                        boolean hasExtraParams = !(purchaseParams.accountId == null && purchaseParams.profileId == null && (String) purchaseParams.prorationInfo.originalExternalTransactionId == null && purchaseParams.prorationInfo.prorationMode == 0 && purchaseParams.prorationInfo.replacementMode == 0 && !purchaseParams.packageNameSet && !purchaseParams.offerPersonalized);

                                        if (hasExtraParams && !billingClientImpl.extraParamsSupported) {
                                            zzb.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                            result = BillingResponses.EXTRA_PARAMS_UNSUPPORTED;
                                            billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(18, 2, result));
                                            billingClientImpl.setResult(result);
                                        } else if (arrayList3.size() > 1 && !billingClientImpl.multiItemSupported) {
                                            zzb.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                            result = BillingResponses.MULTI_ITEM_UNSUPPORTED;
                                            billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(19, 2, result));
                                            billingClientImpl.setResult(result);
                                        } else if (products.isEmpty() || billingClientImpl.productDetailsSupported) {
                                            Future future;
                                            int failureEvent;
                                            // With extraParamsSupported, a full parameter bundle
                                            // is sent through BuyIntentTask. Otherwise
                                            // FallbackTask receives only sku and productType. The
                                            // two paths record different event numbers if the
                                            // response later fails.
                                            if (billingClientImpl.extraParamsSupported) {
                                                boolean pendingPurchases = billingClientImpl.pendingPurchasesEnabled;
                                                boolean alternativeBilling = billingClientImpl.alternativeBillingEnabled;
                                                String libraryVersion = billingClientImpl.libraryVersion;
                                                Bundle bundle = new Bundle();
                                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                                // The replacement mode takes precedence over the
                                                // proration mode, and nothing is written when both
                                                // are 0.
                                                if (purchaseParams.prorationInfo.replacementMode != 0) {
                                                    bundle.putInt("prorationMode", purchaseParams.prorationInfo.replacementMode);
                                                } else if (purchaseParams.prorationInfo.prorationMode != 0) {
                                                    bundle.putInt("prorationMode", purchaseParams.prorationInfo.prorationMode);
                                                }
                                                String accountId = purchaseParams.accountId;
                                                // accountId, profileId and offerPersonalized were
                                                // set to null, null and false above, so none of
                                                // their keys is written in this flow.
                                                if (!TextUtils.isEmpty(accountId)) {
                                                    bundle.putString("accountId", accountId);
                                                }
                                                String profileId = purchaseParams.profileId;
                                                if (!TextUtils.isEmpty(profileId)) {
                                                    bundle.putString("obfuscatedProfileId", profileId);
                                                }
                                                if (purchaseParams.offerPersonalized) {
                                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                                }
                                                if (!TextUtils.isEmpty((String) purchaseParams.prorationInfo.oldPurchaseToken)) {
                                                    bundle.putString("oldSkuPurchaseToken", (String) purchaseParams.prorationInfo.oldPurchaseToken);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("oldSkuPurchaseId", null);
                                                }
                                                if (!TextUtils.isEmpty((String) purchaseParams.prorationInfo.originalExternalTransactionId)) {
                                                    bundle.putString("originalExternalTransactionId", (String) purchaseParams.prorationInfo.originalExternalTransactionId);
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("paymentsPurchaseParams", null);
                                                }
                                                // pendingPurchasesEnabled and
                                                // alternativeBillingEnabled come from the client and
                                                // are written only when true.
                                                if (pendingPurchases) {
                                                    bundle.putBoolean("enablePendingPurchases", true);
                                                }
                                                if (alternativeBilling) {
                                                    bundle.putBoolean("enableAlternativeBilling", true);
                                                }
                                                // arrayList3 is a copy of the empty skuDetailsList,
                                                // so the else branch below builds the product
                                                // entries.
                                                if (!arrayList3.isEmpty()) {
                                                    ArrayList<String> arrayList4 = new ArrayList<>();

                                                    ArrayList arrayList5 = new ArrayList<>();

                                                    ArrayList arrayList6 = new ArrayList<>();
                                                    ArrayList arrayList7 = new ArrayList<>();

                                                    ArrayList arrayList8 = new ArrayList<>();
                                                    Iterator it10 = arrayList3.iterator();
                                                    if (it10.hasNext()) {
                                                        Preconditions.checkNotNull(it10.next());
                                                        throw null;
                                                    }
                                                    if (!arrayList4.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", arrayList4);
                                                    }
                                                    if (arrayList3.size() > 1) {
                                                        ArrayList<String> arrayList9 = new ArrayList<>(arrayList3.size() - 1);
                                                        ArrayList<String> arrayList10 = new ArrayList<>(arrayList3.size() - 1);
                                                        if (1 < arrayList3.size()) {
                                                            Preconditions.checkNotNull(arrayList3.get(1));
                                                            throw null;
                                                        }
                                                        bundle.putStringArrayList("additionalSkus", arrayList9);
                                                        bundle.putStringArrayList("additionalSkuTypes", arrayList10);
                                                    }
                                                } else {

                                                    ArrayList<String> arrayList11 = new ArrayList<>(products.size() - 1);

                                                    ArrayList<String> arrayList12 = new ArrayList<>(products.size() - 1);
                                                    ArrayList<String> arrayList13 = new ArrayList<>();
                                                    ArrayList<String> arrayList14 = new ArrayList<>();
                                                    ArrayList<String> arrayList15 = new ArrayList<>();
                                                    // For each product the loop collects its offer token
                                                    // (added even when null), any non-empty details
                                                    // token and any non-empty serialized doc id. For
                                                    // indices after 0 it also adds the product id and
                                                    // type as additional items. With the single
                                                    // ad-removal product, SKU_OFFER_ID_TOKEN_LIST holds
                                                    // one token and additionalSkus is not written.
                                                    for (int i3 = 0; i3 < products.size(); i3++) {
                                                        ProductParams productParams3 = (ProductParams) products.get(i3);
                                                        ProductInfo details = productParams3.details;
                                                        if (!details.detailsToken.isEmpty()) {
                                                            arrayList13.add(details.detailsToken);
                                                        }
                                                        arrayList14.add(productParams3.offerToken);
                                                        String serializedDocId = details.serializedDocId;
                                                        if (!TextUtils.isEmpty(serializedDocId)) {
                                                            arrayList15.add(serializedDocId);
                                                        }
                                                        if (i3 > 0) {
                                                            arrayList11.add(((ProductParams) products.get(i3)).details.productId);
                                                            arrayList12.add(((ProductParams) products.get(i3)).details.productType);
                                                        }
                                                    }
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList14);
                                                    if (!arrayList13.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", arrayList13);
                                                    }
                                                    if (!arrayList15.isEmpty()) {
                                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList15);
                                                    }
                                                    if (!arrayList11.isEmpty()) {
                                                        bundle.putStringArrayList("additionalSkus", arrayList11);
                                                        bundle.putStringArrayList("additionalSkuTypes", arrayList12);
                                                    }
                                                }
                                                // The products branch always writes
                                                // SKU_OFFER_ID_TOKEN_LIST, so after it a client
                                                // without offerTokensSupported fails here with
                                                // OFFER_UNSUPPORTED.
                                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.offerTokensSupported) {
                                                    result = BillingResponses.OFFER_UNSUPPORTED;
                                                    billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(21, 2, result));
                                                    billingClientImpl.setResult(result);
                                                    break launch;
                                                }
                                                boolean hasSkuPackage;
                                                // hasSkuPackage records whether skuPackageName was
                                                // written, and it feeds the request-version choice
                                                // below.
                                                if (!TextUtils.isEmpty(firstParams.details.json.optString("packageName"))) {
                                                    bundle.putString("skuPackageName", firstParams.details.json.optString("packageName"));
                                                    hasSkuPackage = true;
                                                } else {
                                                    hasSkuPackage = false;
                                                }
                                                if (!TextUtils.isEmpty(null)) {
                                                    bundle.putString("accountName", null);
                                                }
                                                // A PROXY_PACKAGE extra on the activity's launch
                                                // intent is forwarded together with that package's
                                                // versionName; a package that is not installed is
                                                // reported as "package not found" instead of
                                                // aborting the launch.
                                                Intent intent = mainActivity.getIntent();
                                                if (intent == null) {
                                                    zzb.e("BillingClient", "Activity's intent is null.");
                                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                    String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                                    bundle.putString("proxyPackage", stringExtra);
                                                    try {
                                                        bundle.putString("proxyPackageVersion", billingClientImpl.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                                    } catch (PackageManager.NameNotFoundException unused) {
                                                        bundle.putString("proxyPackageVersion", "package not found");
                                                    }
                                                }
                                                // Billing API version used for the buy intent request
                                                int requestVersion = 6;
                                                // The first matching rule wins: product details with
                                                // a non-empty products list gives 17, package-name
                                                // support with skuPackageName gives 15, pending
                                                // purchases gives 9, and otherwise the value stays
                                                // 6. Reaching this point with products requires
                                                // productDetailsSupported, so the ad-removal
                                                // purchase always uses 17.
                                                if (billingClientImpl.productDetailsSupported && !products.isEmpty()) {
                                                    requestVersion = 17;
                                                } else if (billingClientImpl.packageNameSupported && hasSkuPackage) {
                                                    requestVersion = 15;
                                                } else if (billingClientImpl.pendingPurchasesEnabled) {
                                                    requestVersion = 9;
                                                }
                                                // The task is submitted with a 5000 ms timeout on
                                                // the client's handler, and the same 5000 ms bounds
                                                // the future.get below, so onClick can block its
                                                // calling thread for up to that long.
                                                future = billingClientImpl.submitTask(new BuyIntentTask(billingClientImpl, requestVersion, sku, productType, purchaseParams, bundle), 5000L, null, billingClientImpl.handler);
                                                failureEvent = 78;
                                            } else {
                                                future = billingClientImpl.submitTask(new FallbackTask(billingClientImpl, sku, productType, 0), 5000L, null, billingClientImpl.handler);
                                                failureEvent = 80;
                                            }
                                            try {
                                                // A null future means the task was not submitted,
                                                // and this is reported as
                                                // SERVICE_DISCONNECTED_NOT_READY.
                                                if (future == null) {
                                                    result = BillingResponses.SERVICE_DISCONNECTED_NOT_READY;
                                                    billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(25, 2, result));
                                                    billingClientImpl.setResult(result);
                                                    break launch;
                                                }
                                                Bundle bundle2 = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                // The response code and debug message are read from
                                                // the returned bundle. A nonzero code is mapped
                                                // through fromResponseCode, and the logged event is
                                                // 23 when a bundle came back, or the path's
                                                // failureEvent otherwise.
                                                int responseCode = zzb.a(bundle2, "BillingClient");
                                                String debugMessage = zzb.c(bundle2, "BillingClient");
                                                if (responseCode != 0) {
                                                    zzb.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                    result = BillingResponses.fromResponseCode(responseCode, debugMessage);
                                                    billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(bundle2 != null ? 23 : failureEvent, 2, result));
                                                    billingClientImpl.setResult(result);
                                                    break launch;
                                                }
                                                // On code 0, the BUY_INTENT PendingIntent from the
                                                // response is handed to ProxyBillingActivity, which
                                                // the activity then starts.
                                                final Intent intent2 = new Intent(mainActivity, ProxyBillingActivity.class);
                                                intent2.putExtra("BUY_INTENT", (PendingIntent) bundle2.getParcelable("BUY_INTENT"));
                                                mainActivity.startActivity(intent2);
                                                result = BillingResponses.LAUNCH_OK;
                                            } catch (TimeoutException | CancellationException e) {
                                                zzb.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                                result = BillingResponses.TIMEOUT;
                                                billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(4, 2, result));
                                                billingClientImpl.setResult(result);
                                            } catch (Exception e) {
                                                zzb.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                                result = BillingResponses.SERVICE_DISCONNECTED_NOT_READY;
                                                billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(5, 2, result));
                                                billingClientImpl.setResult(result);
                                            }
                                        } else {
                                            zzb.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                            result = BillingResponses.ITEM_NOT_SUPPORTED;
                                            billingClientImpl.logger.logError(com.bumptech.glide.e_2.B(20, 2, result));
                                            billingClientImpl.setResult(result);
                                        }
                                    }
                                }
                            }
                            // Only a result whose code is 0 counts as launched, and that includes
                            // LAUNCH_OK, which is tested the same way as every failure result.
                            launched = result.code == 0;
                        } else {
                            launched = false;
                        }
                    } else {
                        launched = false;
                    }
                } else {
                    launched = false;
                }
                // The user sees the same generic message whatever the cause; the specific
                // BillingResponses value is not passed to the toast.
                if (!launched) {
                    Toast.makeText(mainActivity, R.string.remove_ads_general_error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

}
