package app.ads.banner;

/** One banner of the config: its image URLs and the store packages that it advertises. */
public final class BannerItem {
    public final String url;
    public final String urlBig;
    public final String gpPackage;
    public final String amPackage;
    public final String ssPackage;

    public BannerItem(String url, String urlBig, String gpPackage, String amPackage, String ssPackage, String hsPackage) {
        this.url = url;
        this.urlBig = urlBig;
        this.gpPackage = gpPackage;
        this.amPackage = amPackage;
        this.ssPackage = ssPackage;
    }
}
