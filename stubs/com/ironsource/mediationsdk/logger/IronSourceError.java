// Stand-in for the IronSource ad SDK's error report.
package com.ironsource.mediationsdk.logger;

public final class IronSourceError {
    public final String message;

    public IronSourceError(String message) {
        this.message = message;
    }
}
