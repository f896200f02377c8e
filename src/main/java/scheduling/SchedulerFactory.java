package scheduling;

/** Mode 0: the work scheduler's parts. Mode 1: the work initializer's parts. Not requested yet. */
public final class SchedulerFactory {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int mode;

    public SchedulerFactory(Object a, Object b, Object c, Object d, int mode) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.mode = mode;
    }
}
