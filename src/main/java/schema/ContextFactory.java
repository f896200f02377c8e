package schema;

import inject.InstanceProvider;

/**
 * Mode 0: creation context (context and the two clocks). Mode 1: the event store's schema
 * (context, database name, schema version).
 */
public final class ContextFactory {
    public final InstanceProvider context;
    public final InstanceProvider first;
    public final InstanceProvider second;
    public final int mode;

    public ContextFactory(InstanceProvider context, InstanceProvider first, InstanceProvider second, int mode) {
        this.context = context;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }
}
