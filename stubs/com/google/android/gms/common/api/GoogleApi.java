// Stand-in for a Play services API client: runs a TaskApiCall's remote call against this client.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public abstract class GoogleApi {
    public final Context context;

    protected GoogleApi(Context context) {
        this.context = context;
    }

    public Task b(int method, TaskApiCall call) {
        Task task = new Task();
        call.a.accept(this, task);
        return task;
    }
}
