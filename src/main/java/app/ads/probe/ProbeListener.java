package app.ads.probe;

/** The activity that hosts the house interstitial. */
public interface ProbeListener {
}
