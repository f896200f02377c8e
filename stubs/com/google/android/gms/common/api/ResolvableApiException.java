// Stand-in for a Play services failure that the user can resolve through the status's PendingIntent.
package com.google.android.gms.common.api;

public final class ResolvableApiException extends Exception {
    public final Status a;

    public ResolvableApiException(Status status) {
        super("resolution required");
        this.a = status;
    }
}
