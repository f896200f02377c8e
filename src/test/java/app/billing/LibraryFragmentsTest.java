/*
 * Robolectric unit tests of small library parts built without an activity. They cover
 * BillingHandler as a request builder and as a report builder, TransportContext and its builder,
 * the codec registry, AppComponent's event store, ThreadTask, the session config reader and
 * continuations, the breadcrumb registrar, a binder proxy and the web message listener helper.
 * Each test builds its objects directly and checks results, exception messages or log entries.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Process;
import android.util.Log;
import android.webkit.WebView;

import app.breadcrumbs.BreadcrumbRegistrar;
import app.sessions.ConfigFetchContinuation;
import app.sessions.MetaDataSessionConfig;
import app.sessions.RemoteConfigFetchFailureLogger;
import app.sessions.SessionContinuation;
import app.sessions.SettingsLockContinuation;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zab;
import com.iab.omid.library.applovin.utils.WebMessageListenerHelper;
import event.EventPriority;
import headers.HeaderBuilder;
import http.HttpRequest;
import http.RequestContent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import model.Metrics;
import model.StorageMetrics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import persistence.EventStore;
import report.ExceptionInfo;
import report.FrameInfo;
import webmessage.WebMessageCallback;
import webmessage.WebMessageHelper;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void requestBuilderBuildsAndTurnsBack() {
        BillingHandler builder = new BillingHandler(7);
        // A WSS URL is stored as https with its host, path and query kept, and a ws URL becomes
        // http later in the same way.
        builder.setUrl("WSS://example.com/feed?x=1");
        List<String> headers = ((HeaderBuilder) builder.listener).namesAndValues;
        headers.addAll(Arrays.asList("Accept", "text/plain", "X-Id", "1", "ACCEPT", "*/*"));
        // removeHeader matches names without regard to case, so both the Accept pair and the
        // ACCEPT pair go and only X-Id stays.
        builder.removeHeader("accept");
        RequestContent body = new RequestContent("text/plain", new byte[]{1});
        builder.setMethod("PUT", body);
        // The built request keeps PUT, the same body object and an empty attribute map.
        HttpRequest request = builder.buildRequest();
        assertEquals("https://example.com/feed?x=1", request.url.toString());
        assertEquals("PUT", request.method);
        assertEquals(Arrays.asList("X-Id", "1"), request.headers.namesAndValues);
        assertSame(body, request.body);
        assertTrue(request.attributes.isEmpty());

        // A builder made from a request starts from that request's values. Removing X-Id here
        // leaves the first request's header list unchanged, so the new builder edits a list of its
        // own.
        BillingHandler back = new BillingHandler(request);
        back.setUrl("ws://example.com/other");
        back.removeHeader("x-id");
        HttpRequest second = back.buildRequest();
        assertEquals("http://example.com/other", second.url.toString());
        assertSame(body, second.body);
        assertTrue(second.headers.namesAndValues.isEmpty());
        assertEquals(Arrays.asList("X-Id", "1"), request.headers.namesAndValues);
        // A new builder's method is GET.
        assertEquals("GET", new BillingHandler(7).method);
    }

    @Test
    public void requestBuilderRejectsBadParts() {
        BillingHandler builder = new BillingHandler(7);
        // Building with no URL fails with the message url == null.
        assertEquals("url == null", assertThrows(IllegalStateException.class, builder::buildRequest).getMessage());
        assertThrows(NullPointerException.class, () -> builder.setUrl(null));
        // An ftp scheme, a space in the host and an empty host are each refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> builder.setUrl("ftp://example.com/"));
        assertThrows(IllegalArgumentException.class, () -> builder.setUrl("http://exa mple.com/"));
        assertThrows(IllegalArgumentException.class, () -> builder.setUrl("http:///path"));
        RequestContent body = new RequestContent("text/plain", new byte[0]);
        assertEquals("method == null", assertThrows(NullPointerException.class, () -> builder.setMethod(null, null)).getMessage());
        assertEquals("method.length() == 0", assertThrows(IllegalArgumentException.class, () -> builder.setMethod("", null)).getMessage());
        // HEAD with a body and POST without one are refused, and the message names the method.
        assertEquals("method HEAD must not have a request body.",
                assertThrows(IllegalArgumentException.class, () -> builder.setMethod("HEAD", body)).getMessage());
        assertEquals("method POST must have a request body.",
                assertThrows(IllegalArgumentException.class, () -> builder.setMethod("POST", null)).getMessage());
        // rejected calls leave the method in place; DELETE may go with or without a body
        assertEquals("GET", builder.method);
        builder.setMethod("DELETE", body);
        assertEquals("DELETE", builder.method);
    }

    @Test
    public void reportBuildersNameMissingProperties() {
        // In mode 0 the handler's fields serve as report builder slots: method holds the type,
        // listener the frames, products the reason, body the cause and preferences the overflow
        // count.
        BillingHandler cause = new BillingHandler(0);
        cause.method = "java.io.IOException";
        cause.listener = Collections.emptyList();
        cause.preferences = 0;
        ExceptionInfo causeInfo = cause.buildFrame();
        BillingHandler frame = new BillingHandler(0);
        frame.method = "java.lang.IllegalStateException";
        frame.products = "bad state";
        frame.listener = Collections.singletonList("f");
        frame.body = causeInfo;
        frame.preferences = 2;
        ExceptionInfo info = frame.buildFrame();
        assertEquals("bad state", info.reason);
        assertSame(causeInfo, info.causedBy);
        assertEquals(2, info.overflowCount);
        // A cause built without a reason keeps a null reason.
        assertNull(causeInfo.reason);

        BillingHandler symbol = new BillingHandler(0);
        // For buildSymbol, products holds the pc, method the symbol, body the offset and
        // preferences the importance; file is optional and stays null.
        symbol.products = 16L;
        symbol.method = "run";
        symbol.body = 4L;
        symbol.preferences = 1;
        FrameInfo frameInfo = symbol.buildSymbol();
        assertEquals(16L, frameInfo.pc);
        assertEquals(4L, frameInfo.offset);
        assertNull(frameInfo.file);

        // Each missing property adds its name in a fixed order, so an empty builder lists every
        // required one. Reason, cause and file appear in neither list, so they are optional.
        assertEquals("Missing required properties: type frames overflowCount",
                assertThrows(IllegalStateException.class, new BillingHandler(0)::buildFrame).getMessage());
        assertEquals("Missing required properties: pc symbol offset importance",
                assertThrows(IllegalStateException.class, new BillingHandler(0)::buildSymbol).getMessage());
        // Clearing only the symbol leaves it as the one missing name.
        symbol.method = null;
        assertEquals("Missing required properties: symbol",
                assertThrows(IllegalStateException.class, symbol::buildSymbol).getMessage());
    }

    @Test
    public void transportContextBuildsComparesAndPrints() {
        support.RecordBuilder builder = TransportContext.builder();
        builder.setBackendName("cct");
        // No priority is set, yet the built context prints DEFAULT. Set extras print in an encoded
        // form, and null extras print as nothing, as a later assertion shows.
        builder.extras = new byte[]{1, 2};
        TransportContext context = builder.build();
        assertEquals("TransportContext(cct, DEFAULT, AQI=)", context.toString());
        // withPriority returns a new context, and going back to DEFAULT gives one equal to the
        // first, with the same hash.
        TransportContext high = context.withPriority(EventPriority.HIGHEST);
        assertEquals(EventPriority.HIGHEST, high.priority);
        assertNotEquals(context, high);
        TransportContext again = high.withPriority(EventPriority.DEFAULT);
        assertEquals(context, again);
        assertEquals(context.hashCode(), again.hashCode());
        // A context with different extras bytes is not equal.
        assertNotEquals(context, new TransportContext("cct", new byte[]{1, 3}, EventPriority.DEFAULT));
        assertEquals("TransportContext(cct, DEFAULT, )", new TransportContext("cct", null, EventPriority.DEFAULT).toString());
        // Only backendName is named as missing, so, by build's check, the builder that builder()
        // returns already has a priority.
        assertEquals("Missing required properties: backendName",
                assertThrows(IllegalStateException.class, TransportContext.builder()::build).getMessage());
    }

    @Test
    public void codecRegistryHoldsTheSevenEncoders() {
        support.RecordBuilder registry = CodecRegistry.registry;
        // The registry maps seven classes to object encoders and none to value encoders, and it
        // uses TransportDefaults' fallback encoder.
        assertEquals(7, registry.objectEncoders.size());
        assertSame(RegistryEncoder.INSTANCE, registry.objectEncoders.get(CodecRegistry.class));
        assertSame(MetricsEncoder.INSTANCE, registry.objectEncoders.get(Metrics.class));
        assertSame(StorageEncoder.INSTANCE, registry.objectEncoders.get(StorageMetrics.class));
        assertTrue(registry.valueEncoders.isEmpty());
        assertSame(com.bumptech.glide.TransportDefaults.fallbackEncoder, registry.fallbackEncoder);
    }

    @Test
    public void appComponentClosesItsEventStore() throws Exception {
        // A null context is refused with a NullPointerException carrying this message.
        assertEquals("instance cannot be null",
                assertThrows(NullPointerException.class, () -> new AppComponent(null)).getMessage());
        AppComponent component = new AppComponent(ctx);
        // The database provider returns the same store on each call, and close closes the database
        // that store opened.
        EventStore store = (EventStore) component.databaseProvider.get();
        assertSame(store, component.databaseProvider.get());
        SQLiteDatabase db = store.getWritableDatabase();
        assertTrue(db.isOpen());
        component.close();
        assertFalse(db.isOpen());
    }

    @Test
    public void threadTaskLogsOrPropagates() {
        RuntimeException boom = new RuntimeException("boom");
        // Made without a priority, the task catches a throw and logs it at WARN under the Executor
        // tag with the exception attached.
        new ThreadTask(() -> { throw boom; }).run();
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Executor").get(0);
        assertEquals(Log.WARN, item.type);
        assertSame(boom, item.throwable);

        // With the second argument, the task runs at default priority even though the thread was
        // at background priority before, and a throw reaches the caller instead of being logged.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        int[] seen = new int[1];
        new ThreadTask(() -> seen[0] = Process.getThreadPriority(Process.myTid()), 10).run();
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, seen[0]);
        assertSame(boom, assertThrows(RuntimeException.class, () -> new ThreadTask(() -> { throw boom; }, 10).run()));
    }

    @Test
    public void sessionConfigReadsMetaData() {
        // With no meta-data, each value is null and fetchRemoteConfig only returns Unit.
        MetaDataSessionConfig empty = new MetaDataSessionConfig(ctx);
        assertNull(empty.isSessionsEnabled());
        assertNull(empty.getSessionRestartTimeout());
        assertNull(empty.getSamplingRate());
        assertSame(Unit.INSTANCE, empty.fetchRemoteConfig(null));

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_sessions_enabled", false);
        metaData.putInt("firebase_sessions_sessions_restart_timeout", 1800);
        metaData.putDouble("firebase_sessions_sampling_rate", 0.25);
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = metaData;
        MetaDataSessionConfig config = new MetaDataSessionConfig(ctx);
        assertEquals(Boolean.FALSE, config.isSessionsEnabled());
        // The restart timeout of 1800 is read as seconds and held in nanoseconds: 1800 × 1 000 000
        // 000 = 1 800 000 000 000.
        assertEquals(1800_000_000_000L, config.getSessionRestartTimeout().a);
        assertEquals(0.25, config.getSamplingRate(), 0);
    }

    @Test
    public void sessionCallbacksLogAndReenterTheirOwners() {
        // The fetch failure logger logs at ERROR with the given text appended and returns Unit.
        assertSame(Unit.INSTANCE, new RemoteConfigFetchFailureLogger(null).invoke("timeout", null));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("SessionConfigFetcher").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("Error failing to fetch the remote configs: timeout", item.msg);

        ConfigFetchContinuation fetch = new ConfigFetchContinuation(new e5.l_2(), null);
        SessionContinuation session = new SessionContinuation(new e5.p_2(), null);
        SettingsLockContinuation lock = new SettingsLockContinuation(new e5.f_2(), null);
        assertSame(Unit.INSTANCE, fetch.invokeSuspend("r"));
        assertSame(Unit.INSTANCE, session.invokeSuspend("r"));
        assertSame(Unit.INSTANCE, lock.invokeSuspend("r"));
        // After invokeSuspend, each label has its sign bit set: the AND of the three equals
        // Integer.MIN_VALUE, so they share that bit and no other.
        assertEquals(Integer.MIN_VALUE, fetch.label & session.label & lock.label);
        assertEquals("r", lock.result);
    }

    @Test
    public void breadcrumbRegistrarLogsOnlyWhenDebugIsLoggable() {
        // Nothing is logged until DEBUG is loggable for the FirebaseCrashlytics tag; after that,
        // registering with null logs that the handler could not be registered.
        new BreadcrumbRegistrar().register(null);
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        new BreadcrumbRegistrar().register(null);
        assertEquals("Could not register handler for breadcrumbs events.", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
    }

    @Test
    public void gmsBinderCallReachesTheService() {
        int[] seen = new int[1];
        // A service that records the transaction code and writes a reply with no exception.
        zab service = new zab("test.IService") {
            @Override
            public boolean h0(int code, Parcel data, Parcel reply) {
                seen[0] = code;
                reply.writeNoException();
                return true;
            }
        };
        zaa proxy = new zaa(service, "test.IService");
        assertSame(service, proxy.asBinder());
        // D sends the parcel from b() with code 5, and the service receives that code.
        proxy.D(proxy.b(), 5);
        assertEquals(5, seen[0]);
        // a caller with another interface token is refused, and the failure reaches the caller
        zaa stranger = new zaa(service, "test.Other");
        assertThrows(SecurityException.class, () -> stranger.D(stranger.b(), 6));
    }

    @Test
    public void omidAddsAndRemovesWebMessageListener() {
        WebView webView = new WebView(ctx);
        WebMessageCallback callback = new WebMessageCallback() { };
        WebMessageListenerHelper helper = new WebMessageListenerHelper();
        // Adding stores the callback under the web view and name in WebMessageHelper's static map.
        // Removing clears that entry but keeps the web view's inner map.
        helper.addWebMessageListener(webView, "omidBridge", Collections.singleton("*"), callback);
        assertSame(callback, WebMessageHelper.listeners.get(webView).get("omidBridge"));
        helper.removeWebMessageListener(webView, "omidBridge");
        assertNull(WebMessageHelper.listeners.get(webView).get("omidBridge"));
    }
}
