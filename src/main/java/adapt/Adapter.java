package adapt;

/** Mode 21: holds the clock it is given. */
public final class Adapter {
    public final Object clock;
    public final int mode;

    public Adapter(Object clock, int mode) {
        this.clock = clock;
        this.mode = mode;
    }
}
