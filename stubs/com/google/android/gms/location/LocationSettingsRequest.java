// Stand-in for a Play services location settings request: the location requests to be met.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettingsRequest {
    public final List requests;

    public LocationSettingsRequest(boolean alwaysShow, boolean needBle, List requests) {
        this.requests = requests;
    }

    public static final class Builder {
        public final ArrayList a = new ArrayList();
    }
}
