// Stand-in for a Play services task call: the remote call that a client runs.
package com.google.android.gms.common.api.internal;

public final class TaskApiCall {
    public final RemoteCall a;

    TaskApiCall(RemoteCall call) {
        this.a = call;
    }

    public static final class Builder<R> {
        public RemoteCall a;
        // the feature that the call needs
        public int d;

        public Builder(int unused) {
        }

        public TaskApiCall a() {
            return new TaskApiCall(a);
        }
    }
}
