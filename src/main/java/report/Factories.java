package report;

import factory.StaticFactory;

public final class Factories {
    private Factories() {
    }

    public static final StaticFactory clockFactory = () -> com.bumptech.glide.WallClock.millis;
    // name of the event store's database file
    public static final StaticFactory nameFactory = () -> "events.db";
}
