// Stand-in for the Play services Task: a result or a failure, handed to its listeners on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task {
    private final List<OnSuccessListener> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /**
     * The activity is ignored here, unlike Play services, which removes an activity-scoped
     * listener when that activity stops; in this stub the listener is still called after that.
     */
    public Task addOnSuccessListener(Activity activity, OnSuccessListener listener) {
        synchronized (this) {
            successListeners.add(listener);
        }
        deliver();
        return this;
    }

    public Task addOnFailureListener(Activity activity, OnFailureListener listener) {
        synchronized (this) {
            failureListeners.add(listener);
        }
        deliver();
        return this;
    }

    public void setResult(Object result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        deliver();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            complete = true;
        }
        deliver();
    }

    // Once complete, the waiting listeners of the outcome are posted to the main looper, once each.
    private synchronized void deliver() {
        if (!complete) return;
        final Object r = result;
        final Exception e = exception;
        final List<OnSuccessListener> s = new ArrayList<>(successListeners);
        final List<OnFailureListener> f = new ArrayList<>(failureListeners);
        successListeners.clear();
        failureListeners.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e == null) for (OnSuccessListener l : s) l.onSuccess(r);
            else for (OnFailureListener l : f) l.onFailure(e);
        });
    }
}
