package compat;

import android.content.Context;
import android.view.GestureDetector;

import callbacks.MultiCallback;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzcv;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;

/**
 * Wraps a callback object; the mode picks its role.
 */
public final class CallbackWrapper implements RemoteCall {
    public final int mode;
    public final Object impl;

    // gesture helper: impl is a MultiCallback holding the GestureDetector
    public CallbackWrapper(Context context, GestureDetector.OnGestureListener listener) {
        this.mode = 0;
        this.impl = new MultiCallback(context, listener);
    }

    public CallbackWrapper(Object impl, int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public void accept(Object client, Task task) {
        switch (mode) {
            case 23:
                // the location-settings remote call: the settings client answers the held request
                ((zzcv) client).checkSettings((LocationSettingsRequest) impl, task);
                return;
        }
    }
}
