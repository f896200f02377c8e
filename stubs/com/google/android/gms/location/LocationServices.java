// Stand-in for the Play services location entry point.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api a = new Api();
}
