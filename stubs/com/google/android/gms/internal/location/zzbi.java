// Stand-in for the Play services fused location client: the newest last-known fix of the platform's providers.
package com.google.android.gms.internal.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public final class zzbi {
    public final Context context;

    public zzbi(Context context) {
        this.context = context;
    }

    // A Task of the newest last-known Location, null when there is none.
    public Task c() {
        Task task = new Task();
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime()))
                    newest = location;
            }
            task.setResult(newest);
        } catch (SecurityException e) {
            task.setException(e);
        }
        return task;
    }
}
