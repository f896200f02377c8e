package settings;

import factory.StaticFactory;

public final class Defaults {
    private Defaults() {
    }

    // schema version of the event store
    public static final StaticFactory factory = () -> 1;
}
