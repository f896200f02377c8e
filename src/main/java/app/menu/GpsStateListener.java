package app.menu;

/** Told by GpsStateReceiver when the GPS provider is switched on or off. */
public interface GpsStateListener {
}
