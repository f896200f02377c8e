package app.ads.banner;

/** What a ConnectionCheckTask of the banner reports back to. */
public interface AdStateListener {
}
