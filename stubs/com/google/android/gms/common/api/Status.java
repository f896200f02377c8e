// Stand-in for a Play services status: the resolution that can fix a failed call.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final PendingIntent d;

    public Status(PendingIntent resolution) {
        this.d = resolution;
    }
}
