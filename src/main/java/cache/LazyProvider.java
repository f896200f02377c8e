/*
 * get() is synchronized, so threads racing on the first call share one factory call and all see
 * the same instance.
 */
package cache;

import inject.InstanceProvider;

/** Calls its factory once, on the first get(), and keeps the answer. */
public final class LazyProvider implements InstanceProvider {
    public final InstanceProvider factory;
    public Object instance;
    public boolean created;

    public LazyProvider(InstanceProvider factory) {
        this.factory = factory;
    }

    public static LazyProvider of(InstanceProvider factory) {
        return new LazyProvider(factory);
    }

    @Override
    public synchronized Object get() {
        if (!created) {
            instance = factory.get();
            // Set only after the factory returns: if it throws, created stays false and the next
            // get() calls it again, while a null answer is kept like any other.
            created = true;
        }
        return instance;
    }
}
