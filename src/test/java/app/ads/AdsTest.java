/*
 * Robolectric tests that drive MainActivity's ad paths while background work waits in a queue.
 * setUp clears the ad singletons and routes AsyncTask work into that queue. open launches the
 * activity, and settle takes turns running queued tasks and idling the main looper until nothing
 * is left. Tests that need banners write the config into shared preferences before open, so the
 * activity starts with it. The checks cover the banner image, refresh, click, pause, missing
 * config, counting interstitial results and the loading overlay.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.ads.banner.AdConfig;
import app.ads.banner.AdPreferences;

import com.drarilia.ads.interstitial.InterstitialActivity;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;
import com.ironsource.mediationsdk.IronSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** IronSource no fill, the house banner, the house interstitial and the loading overlay. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Each test gets a fresh folder for its banner PNG files, and JUnit deletes it when the test
     * ends.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    // background work (config fetch, image loads, reports) waits here until the test runs it
    final ArrayDeque<Runnable> background = new ArrayDeque<>();
    Context ctx;
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // The static ad singletons are cleared, so preferences or config from an earlier test
        // cannot leak into this one.
        AdPreferences.secondaryInstance = null;
        AdPreferences.adsInstance = null;
        AdConfig.instance = null;
        // AsyncTask work is queued instead of run, so each test decides when it runs and can drop
        // a task it must not run.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ctx = RuntimeEnvironment.getApplication();
    }

    MainActivity open() {
        // A launcher intent starts the activity the way the home screen would, and setup takes it
        // through create, start and resume.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(ctx, MainActivity.class.getName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        settle();
        return controller.get();
    }

    void settle() {
        // The looper is idled first so that posted work can queue background tasks before the loop
        // checks. Each task may post more work, so the looper is idled after each one and the loop
        // goes on until the queue is empty.
        shadowOf(Looper.getMainLooper()).idle();
        while (!background.isEmpty()) {
            background.poll().run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String image(int width) throws Exception {
        // The file name carries the width, so the two banners in one test get separate files; the
        // width is what the assertions later read back from the shown bitmap.
        File f = tmp.newFile("banner" + width + ".png");
        ImageIO.write(new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB), "png", f);
        // A file URI lets the image loader read the PNG from disk.
        return f.toURI().toString();
    }

    // a config saved an hour ago, two banners; the image URL sits under the hidden "" key
    void saveConfig() throws Exception {
        // refresh is 20, matching the 20 seconds of looper time the refresh tests advance before
        // they expect the next banner.
        String json = "{\"version\":1,\"refresh\":20,\"banners\":["
                + "{\"\":\"" + image(40) + "\",\"gppackage\":\"org.example.one\",\"ampackage\":\"a1\",\"sspackage\":\"s1\",\"hspackage\":\"h1\"},"
                + "{\"\":\"" + image(60) + "\",\"gppackage\":\"org.example.two\",\"ampackage\":\"a2\",\"sspackage\":\"s2\",\"hspackage\":\"h2\"}]}";
        // The save time is set one hour back, and commit writes at once, so the entry is there
        // when the activity launches.
        ctx.getSharedPreferences("Ads.sharedName", Context.MODE_PRIVATE).edit()
                .putString("AdsBanner.json", json)
                .putLong("AdsBanner.jsonTime", System.currentTimeMillis() - 3_600_000L).commit();
    }

    static int bannerWidth(MainActivity a) {
        // Reads the bitmap width of the container's first child, which tells which banner is
        // shown: 40 for the first, 60 for the second.
        ImageView v = (ImageView) a.bannerContainer.getChildAt(0);
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void savedConfigBannerShowsRefreshesAndOpensTheStore() throws Exception {
        saveConfig();
        MainActivity a = open();
        // The saved config gives one banner view, showing the first banner's 40-pixel image.
        assertEquals(1, a.bannerContainer.getChildCount());
        assertEquals(40, bannerWidth(a));

        // Twenty seconds of looper time fire the refresh. Its image load waits in the queue until
        // settle runs it, and then the second banner shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        settle();
        assertEquals(60, bannerWidth(a));

        ShadowActivity sa = shadowOf(a);
        // Drains activities started earlier, so the next read returns the one the click starts.
        while (sa.getNextStartedActivity() != null) { }
        // After the refresh, the click opens the listing for the second banner's gppackage.
        a.bannerContainer.getChildAt(0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=org.example.two",
                sa.getNextStartedActivity().getDataString());

        // with no store the ads stay on: the banner area and the remove-ads button show
        assertEquals(View.VISIBLE, a.bannerContainer.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mainmenu_remove_ads).getVisibility());
    }

    // every banner advertises this app; the refresh must not spin on the skip loop
    @Test
    public void refreshWithOnlyOwnBannersKeepsTheBanner() throws Exception {
        // The only banner names this app's own package, so the picker has no other entry to move
        // to.
        String own = "{\"\":\"" + image(40) + "\",\"gppackage\":\"" + ctx.getPackageName()
                + "\",\"ampackage\":\"a1\",\"sspackage\":\"s1\",\"hspackage\":\"h1\"}";
        ctx.getSharedPreferences("Ads.sharedName", Context.MODE_PRIVATE).edit()
                .putString("AdsBanner.json", "{\"version\":1,\"refresh\":20,\"banners\":[" + own + "]}")
                .putLong("AdsBanner.jsonTime", System.currentTimeMillis() - 3_600_000L).commit();
        MainActivity a = open();
        // the next index is picked on a side thread first, so a spinning loop fails the test
        Thread next = new Thread(() -> a.bannerController.selectBannerIndex(1));
        next.setDaemon(true);
        next.start();
        // The wait lasts at most 10 seconds. If the thread is still alive, selectBannerIndex never
        // returned; as a daemon thread, it cannot keep the test JVM running.
        next.join(10000);
        assertFalse(next.isAlive());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        settle();
        // After a refresh cycle the same 40-pixel banner is still shown.
        assertEquals(40, bannerWidth(a));
    }

    @Test
    public void refreshWhilePausedWaitsForResume() throws Exception {
        saveConfig();
        MainActivity a = open();
        // The refresh is run directly while paused, and the banner must keep its first image.
        controller.pause();
        a.bannerController.refreshRunnable.run();
        settle();
        assertEquals(40, bannerWidth(a));
        // Resuming carries out the refresh that was held back, so the second banner shows.
        controller.resume();
        settle();
        assertEquals(60, bannerWidth(a));
    }

    @Test
    public void withoutConfigTheBannerAreaIsHidden() {
        // With nothing saved, the banner area ends up gone and empty, even after all queued work
        // has run.
        MainActivity a = open();
        assertEquals(View.GONE, a.bannerContainer.getVisibility());
        assertEquals(0, a.bannerContainer.getChildCount());
    }

    InterstitialActivity interstitial(ShadowActivity.IntentForResult started) {
        // The house interstitial is started for a result with request code 48484. The helper
        // builds that InterstitialActivity from the started intent, runs queued work, and checks
        // that its image view got a drawable.
        assertEquals(48484, started.requestCode);
        assertEquals(InterstitialActivity.class.getName(), started.intent.getComponent().getClassName());
        InterstitialActivity ia = Robolectric.buildActivity(InterstitialActivity.class, started.intent).setup().get();
        settle();
        assertNotNull(((ImageView) ia.findViewById(R.id.interstitial_iv)).getDrawable());
        return ia;
    }

    @Test
    public void houseInterstitialAfterNoFillCountsItsResults() throws Exception {
        saveConfig();
        MainActivity a = open();
        ShadowActivity sa = shadowOf(a);

        // the IronSource load failure at start brought the house interstitial
        ShadowActivity.IntentForResult first = sa.getNextStartedActivityForResult();
        // The first house interstitial advertises the first banner's package.
        assertEquals("org.example.one", first.intent.getStringExtra("extra_gpPackage"));
        InterstitialActivity ia = interstitial(first);
        ia.onBackPressed();
        assertTrue(ia.isFinishing());
        // The queue size is taken before the result is returned, so the report task that the
        // result adds can be checked by count and then taken off with pollLast.
        int queued = background.size();
        sa.receiveResult(first.intent, Activity.RESULT_OK, shadowOf(ia).getResultIntent());
        // A result from a back press counts as one impression.
        assertEquals(1, a.probeHost.impressionCount);
        // the impression report is queued; it posts to the hidden address, so it is not run
        assertEquals(queued + 1, background.size());
        background.pollLast();
        assertFalse(a.shouldShowAd());                // the 60 s gap began

        // Another load attempt, once the looper is idled, starts the second house interstitial.
        IronSource.loadInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult second = sa.getNextStartedActivityForResult();
        ia = interstitial(second);
        // Tapping the image opens the market listing and sets 2 in extra_backResult. That result
        // also counts, which brings the count to 2.
        ia.findViewById(R.id.interstitial_iv).performClick();
        assertEquals("market://details?id=org.example.one", shadowOf(ia).getNextStartedActivity().getDataString());
        Intent clicked = shadowOf(ia).getResultIntent();
        assertEquals(2, clicked.getIntExtra("extra_backResult", -1));
        sa.receiveResult(second.intent, Activity.RESULT_OK, clicked);
        assertEquals(2, a.probeHost.impressionCount);
        // This second report is removed without running, just like the first.
        background.pollLast();

        // any other outcome counts nothing and keeps the host busy
        IronSource.loadInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_backResult", 0));
        // A result of 0 leaves the count at 2.
        assertEquals(2, a.probeHost.impressionCount);
        assertEquals(4, a.probeHost.state);
        assertNotNull(a.probeHost.activeRequest);
    }

    @Test
    public void loadingOverlayIsHiddenAfterItsTimer() throws Exception {
        MainActivity a = open();
        View overlay = a.findViewById(R.id.loading_view);
        // The overlay shows as soon as showInterstitialAd is called.
        a.showInterstitialAd();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        long end = System.currentTimeMillis() + 8000;
        // Waits in real time: every 100 ms it idles the main looper so posted work runs, and it
        // stops once the overlay is gone or 8 seconds have passed.
        while (overlay.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
