/*
 * Robolectric tests of the remove-ads flow through MainActivity's BillingHandler and its
 * ClientImpl. One case has no billing service to bind; in the others UnpaidBillingService is bound
 * as the Play Store's billing service. setUp clears the ad singletons and writes preferences
 * before launch. launch and settle wait on both the client's executor and the main looper, so each
 * assertion sees finished billing work. The checks read the client state, preferences, toasts, log
 * lines and the remove-ads button's visibility.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.UnpaidBillingService;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.ads.banner.AdConfig;
import app.ads.banner.AdPreferences;
import app.menu.AdRemovalConstants;
import billing.BillingResponses;
import billing.ClientImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Remove ads, with no store and with the store's billing stand-in bound by the test. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * The product id that the tests buy and check.
     */
    static final String ID = AdRemovalConstants.removeAdsPackages[0];
    Context context;
    AdPreferences prefs;

    @Before
    public void setUp() {
        AdPreferences.secondaryInstance = null;
        AdPreferences.adsInstance = null;
        AdConfig.instance = null;
        context = RuntimeEnvironment.getApplication();
        prefs = AdPreferences.getInstance(context);
        // Both preferences are written before launch so they are already stored when the activity
        // is created.
        prefs.putBoolean("ElectricThermometer.infoDialogAppeared", true);
        prefs.putInt(3, "ElectricThermometer.units");
    }

    ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, MainActivity.class.getName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        settle(controller.get());
        return controller;
    }

    // a Play Store whose billing service is the stand-in
    void bindStandIn() {
        // The resolve entry makes the billing bind intent resolve to the store's service
        // component. The second call makes a bind to that component receive the
        // UnpaidBillingService instance.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(bind, info);
        ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(bind).setComponent(name), name, new UnpaidBillingService());
    }

    // lets the billing worker thread and the main thread finish what was started
    static void settle(MainActivity activity) {
        try {
            // Four rounds are run because each side can post work to the other. The main looper is
            // idled, then an empty task is submitted to the client's executor and awaited for up
            // to 5 seconds, so the executor has reached the tasks queued before it.
            for (int i = 0; i < 4; i++) {
                ShadowLooper.idleMainLooper();
                ClientImpl client = (ClientImpl) activity.billingHandler.method;
                // An absent or shut-down executor is skipped, since a shut-down ExecutorService
                // refuses new tasks.
                if (client.executor != null && !client.executor.isShutdown()) {
                    client.executor.submit(() -> null).get(5, TimeUnit.SECONDS);
                }
            }
        } catch (Exception e) {
            // A timeout or failure in the awaited task fails the test with its cause attached.
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    void clickRemoveAds(MainActivity activity) {
        activity.findViewById(R.id.mainmenu_remove_ads).performClick();
        settle(activity);
    }

    static int visibility(MainActivity activity) {
        return activity.findViewById(R.id.mainmenu_remove_ads).getVisibility();
    }

    boolean adsOn() {
        // Ads count as on while the stored tempCurrent is below 21. It is read with 21 as the
        // default, so a missing entry gives 21 < 21, which is false, meaning off.
        return prefs.getInt(21, "ElectricThermometer.tempCurrent") < 21;
    }

    @Test
    public void noStoreEndsUnavailableAndRemoveAdsShowsError() {
        MainActivity activity = launch().get();
        ClientImpl client = (ClientImpl) activity.billingHandler.method;
        // With nothing to bind, the client ends in state 0 and is not ready.
        assertEquals(0, client.state);
        assertFalse(client.isReady());

        clickRemoveAds(activity);
        // A click then shows only the general error toast.
        assertEquals(context.getString(R.string.remove_ads_general_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void standInAnswersUnpaidThroughQueryAndLaunch() {
        bindStandIn();
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        ClientImpl client = (ClientImpl) activity.billingHandler.method;
        // With the service bound, launch leaves the client ready and the product's d field set.
        assertTrue(client.isReady());
        assertNotNull(activity.billingHandler.findProduct(ID).d);
        // no purchase: the product is reset and the ads stay on
        assertFalse(prefs.prefs.getBoolean(ID, true));
        assertTrue(adsOn());
        assertTrue(activity.adsInitialized);
        assertEquals(View.VISIBLE, visibility(activity));

        // BuyIntentTask, then FallbackTask for a service with no extra params
        for (boolean extraParams : new boolean[]{true, false}) {
            // Each pass clears the log and the toasts, so its checks see only this click's output.
            // Both paths must log code 3, show the general error, store the product id as current
            // and leave ads on.
            client.extraParamsSupported = extraParams;
            ShadowLog.clear();
            ShadowToast.reset();
            clickRemoveAds(activity);
            assertTrue(ShadowLog.getLogsForTag("BillingClient").stream()
                    .anyMatch(log -> log.msg.equals("Unable to buy item, Error response code: 3")));
            assertEquals(context.getString(R.string.remove_ads_general_error), ShadowToast.getTextOfLatestToast());
            assertEquals(ID, prefs.getString("ElectricThermometer.billing.currentID", ""));
            assertTrue(adsOn());
        }

        // Taking the activity down ends the connection: the state becomes 3 and the client is not
        // ready.
        controller.pause().stop().destroy();
        assertEquals(3, client.state);
        assertFalse(client.isReady());
    }

    @Test
    public void unverifiedPurchaseLeavesAdsOnAndPendingOneWaits() throws Exception {
        bindStandIn();
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        BillingHandler handler = activity.billingHandler;

        // Even with a purchase state of 0 and acknowledged set, the handler does not grant this
        // purchase, so h(prefs) stays false and ads stay on.
        Purchase bought = new Purchase("{\"productId\":\"" + ID + "\",\"purchaseState\":0,\"purchaseToken\":\"t1\",\"acknowledged\":true}", "c2lnbmF0dXJl");
        handler.onFetchedPurchases(BillingResponses.CONNECTED, Collections.singletonList(bought));
        settle(activity);
        assertFalse(handler.findProduct(ID).h(prefs));
        assertTrue(adsOn());
        assertEquals(View.VISIBLE, visibility(activity));

        // This purchaseState sets the product's _pending flag in preferences and shows the waiting
        // toast.
        Purchase pending = new Purchase("{\"productId\":\"" + ID + "\",\"purchaseState\":4,\"purchaseToken\":\"t2\"}", "c2lnbmF0dXJl");
        handler.onFetchedPurchases(BillingResponses.CONNECTED, Collections.singletonList(pending));
        assertTrue(prefs.prefs.getBoolean(ID + "_pending", false));
        assertEquals(context.getString(R.string.remove_ads_waiting_for_confirmation), ShadowToast.getTextOfLatestToast());

        // back in the app, the pending purchase is asked for again; the store has none
        controller.pause().resume();
        settle(activity);
        // Read with true as the default, so the check passes only if the flag was explicitly
        // stored as false.
        assertFalse(prefs.prefs.getBoolean(ID + "_pending", true));
        assertTrue(adsOn());
    }
}
