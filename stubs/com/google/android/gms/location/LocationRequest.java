// Stand-in for a Play services location request: priority and intervals in ms.
package com.google.android.gms.location;

import android.os.WorkSource;

public final class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public int a;
    public long b;
    public long c;
    // the oldest fix, in ms, that may answer the request
    public long i;

    public LocationRequest(int priority, long interval, long minInterval, long maxDelay, long duration,
            long expiration, int maxUpdates, float minDistance, boolean waitForAccurate, long maxAge,
            int granularity, int throttle, boolean bypass, WorkSource workSource, Object client) {
        a = priority;
        b = interval;
        c = minInterval;
        i = maxAge;
    }
}
