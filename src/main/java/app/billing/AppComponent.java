/*
 * Wires a graph of providers from an Android Context: two StaticFactory clocks, a context-backed
 * store, a task handler, a scheduler and an uploader are combined, each wrapped by LazyProvider.of
 * where it is kept. One store module provider is created once and reused as databaseProvider and
 * as an input to both schedulers, the uploader and the transport factory. Closing the component
 * closes the EventStore taken from that provider.
 */
package app.billing;

import android.content.Context;

import adapt.Adapter;
import bind.BindingFactory;
import cache.LazyProvider;
import config.ConfigFactories;
import factory.StaticFactory;
import inject.InstanceProvider;
import persistence.EventStore;
import report.Factories;
import scheduling.SchedulerFactory;
import schema.ContextFactory;
import settings.Defaults;
import tasks.TaskHandler;
import upload.UploaderFactory;

import java.io.Closeable;
import java.io.IOException;

public final class AppComponent implements Closeable {
    public androidx.fragment.app.ContextProvider appContext;
    public InstanceProvider storeProvider;
    public ContextFactory lifecycleHelper;
    public InstanceProvider databaseProvider;
    public InstanceProvider transportProvider;
    /**
     * Field initializers run before the constructor body, so this provider already exists when the
     * constructor passes it to the module, uploader and scheduler factories below.
     */
    public InstanceProvider clockProvider = LazyProvider.of(Factories.clockFactory);

    public AppComponent(Context context) {
        // The null check comes first, so no provider is built around a missing context.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        androidx.fragment.app.ContextProvider contextHolder = new androidx.fragment.app.ContextProvider(context);
        this.appContext = contextHolder;
        StaticFactory wallClock = com.bumptech.glide.WallClock.millis;
        StaticFactory uptimeClock = com.bumptech.glide.TransportDefaults.uptimeMillis;
        ContextFactory storeFactory = new ContextFactory(contextHolder, wallClock, uptimeClock, 0);
        this.storeProvider = LazyProvider.of(new BindingFactory(contextHolder, 10, storeFactory));
        this.lifecycleHelper = new ContextFactory(this.appContext, Factories.nameFactory, Defaults.factory, 1);
        InstanceProvider handlerProvider = LazyProvider.of(new TaskHandler(this.appContext, 22));
        // This single provider object is stored as databaseProvider and passed, twice in some
        // calls, to the scheduler, module, uploader and work scheduler factories.
        InstanceProvider storeModule = LazyProvider.of(new ModuleFactory(wallClock, uptimeClock, ConfigFactories.instance, this.lifecycleHelper, handlerProvider, 2));
        this.databaseProvider = storeModule;
        Adapter adapter = new Adapter(wallClock, 21);
        SchedulerFactory scheduler = new SchedulerFactory(this.appContext, storeModule, adapter, uptimeClock, 0);
        ModuleFactory moduleFactory = new ModuleFactory(this.clockProvider, this.storeProvider, scheduler, storeModule, storeModule, 1);
        UploaderFactory uploader = new UploaderFactory(this.appContext, this.storeProvider, storeModule, scheduler, this.clockProvider, storeModule, storeModule);
        SchedulerFactory workScheduler = new SchedulerFactory(this.clockProvider, storeModule, scheduler, storeModule, 1);
        this.transportProvider = LazyProvider.of(new ModuleFactory(wallClock, uptimeClock, moduleFactory, uploader, workScheduler, 0));
    }

    /**
     * The provider's value is cast to EventStore, so it must yield that type; close delegates
     * here, which lets the component be used in try-with-resources.
     */
    public final void closeStore() throws IOException {
        ((EventStore) this.databaseProvider.get()).close();
    }

    @Override
    public final void close() throws IOException {
        closeStore();
    }
}
