package androidx.fragment.app;

import android.content.Context;

import inject.InstanceProvider;

/** Holds the context that AppComponent is built on. */
public final class ContextProvider implements InstanceProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
