package app.billing;

import android.content.Context;

import inject.InstanceProvider;
import persistence.EventStore;
import schema.ContextFactory;

/**
 * Mode 2: the event store, opened with mode 1 ContextFactory's context, name and version.
 * Mode 1: the scheduler's parts, mode 0: the transport's parts; those two are not requested yet.
 */
public final class ModuleFactory implements InstanceProvider {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int mode;

    public ModuleFactory(Object a, Object b, Object c, Object d, Object e, int mode) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.mode = mode;
    }

    @Override
    public Object get() {
        switch (mode) {
            case 2:
                ContextFactory schema = (ContextFactory) d;
                return new EventStore((Context) schema.context.get(), (String) schema.first.get(), (Integer) schema.second.get());
            default:
                throw new UnsupportedOperationException("not requested");
        }
    }
}
