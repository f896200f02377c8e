package androidx.fragment.app;

import android.content.Context;

import inject.InstanceProvider;

/** Holds the context that AppComponent is built on. */
public final class i_2 implements InstanceProvider {
    public final Context a;

    public i_2(Context context) {
        this.a = context;
    }

    @Override
    public Object get() {
        return a;
    }
}
