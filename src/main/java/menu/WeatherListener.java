package menu;

/** Receives the answers of a WeatherRequester. */
public interface WeatherListener {
}
