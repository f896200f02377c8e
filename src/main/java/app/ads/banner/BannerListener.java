package app.ads.banner;

/** The activity that hosts the house banner. */
public interface BannerListener {
}
