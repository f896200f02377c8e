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

/**
 * Builds the provider graph for one context. close() releases the event store behind
 * databaseProvider.
 */
public final class AppComponent implements Closeable {
    public androidx.fragment.app.i_2 appContext;
    public InstanceProvider storeProvider;
    public ContextFactory lifecycleHelper;
    public InstanceProvider databaseProvider;
    public InstanceProvider transportProvider;
    public InstanceProvider clockProvider = LazyProvider.of(Factories.clockFactory);

    public AppComponent(Context context) {
        // A null context is rejected before any wiring takes place.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        androidx.fragment.app.i_2 contextHolder = new androidx.fragment.app.i_2(context);
        this.appContext = contextHolder;
        StaticFactory firstFactory = com.bumptech.glide.c_2.e;
        StaticFactory secondFactory = com.bumptech.glide.d_2.m;
        ContextFactory storeFactory = new ContextFactory(contextHolder, firstFactory, secondFactory, 0);
        this.storeProvider = LazyProvider.of(new BindingFactory(contextHolder, 10, storeFactory));
        this.lifecycleHelper = new ContextFactory(this.appContext, Factories.nameFactory, Defaults.factory, 1);
        InstanceProvider handlerProvider = LazyProvider.of(new TaskHandler(this.appContext, 22));
        // This single provider serves as databaseProvider and is also passed to the scheduler,
        // module and uploader factories. All of them therefore use the same provider, and the
        // store that close() closes comes from it.
        InstanceProvider storeModule = LazyProvider.of(new ModuleFactory(firstFactory, secondFactory, ConfigFactories.instance, this.lifecycleHelper, handlerProvider, 2));
        this.databaseProvider = storeModule;
        Adapter adapter = new Adapter(firstFactory, 21);
        SchedulerFactory scheduler = new SchedulerFactory(this.appContext, storeModule, adapter, secondFactory, 0);
        ModuleFactory moduleFactory = new ModuleFactory(this.clockProvider, this.storeProvider, scheduler, storeModule, storeModule, 1);
        UploaderFactory uploader = new UploaderFactory(this.appContext, this.storeProvider, storeModule, scheduler, this.clockProvider, storeModule, storeModule);
        SchedulerFactory workScheduler = new SchedulerFactory(this.clockProvider, storeModule, scheduler, storeModule, 1);
        this.transportProvider = LazyProvider.of(new ModuleFactory(firstFactory, secondFactory, moduleFactory, uploader, workScheduler, 0));
    }

    public final void closeStore() throws IOException {
        ((EventStore) this.databaseProvider.get()).close();
    }

    @Override
    public final void close() throws IOException {
        closeStore();
    }
}
