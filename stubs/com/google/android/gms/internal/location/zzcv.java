// Stand-in for the Play services settings client: the settings are met when the network or GPS provider is on.
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

public final class zzcv extends GoogleApi {
    public zzcv(Context context) {
        super(context);
    }

    // Each request needs a location provider; otherwise the failure resolves through the location settings screen.
    public void checkSettings(LocationSettingsRequest request, Task task) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (request.requests.isEmpty() || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            task.setResult(new LocationSettingsResponse());
        } else {
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            task.setException(new ResolvableApiException(new Status(
                    PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE))));
        }
    }
}
