package app.ads.banner;

/** Result bundle from a background banner probe; carried to the UI thread. */
public final class ProbeResult {
    public final boolean success;

    public ProbeResult(boolean success, int status, String hostUrl) {
        this.success = success;
    }
}
