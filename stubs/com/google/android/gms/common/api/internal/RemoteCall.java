// Stand-in for a Play services remote call: it runs against a client and completes the task.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.Task;

public interface RemoteCall {
    void accept(Object client, Task task);
}
