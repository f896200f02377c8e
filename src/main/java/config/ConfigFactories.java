package config;

/** The event store's settings; none are read yet. */
public final class ConfigFactories {
    public static final ConfigFactories instance = new ConfigFactories();
}
