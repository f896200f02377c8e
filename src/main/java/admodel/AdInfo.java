package admodel;

/** The house interstitial's ad: its background colour and the store packages that it advertises. */
public final class AdInfo {
    public final int backgroundColor;
    public final String adPackageName;

    public AdInfo(String name, String url, String urlBig, String clientId, int backgroundColor,
                  String gpPackage, String amPackage, String ssPackage, String tpPackage) {
        this.backgroundColor = backgroundColor;
        this.adPackageName = gpPackage;
    }
}
