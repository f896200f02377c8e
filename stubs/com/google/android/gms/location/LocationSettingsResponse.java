// Stand-in for the Play services answer that the location settings are met.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
}
