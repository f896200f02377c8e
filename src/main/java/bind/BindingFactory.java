/*
 * Stores a context provider, a mode and a ContextFactory but supplies nothing: get throws
 * UnsupportedOperationException for every mode, so any request for it fails at once.
 */
package bind;

import inject.InstanceProvider;
import schema.ContextFactory;

/** Binds the context to its creation-context factory (mode 10); not requested yet. */
public final class BindingFactory implements InstanceProvider {
    public final InstanceProvider context;
    public final int mode;
    public final ContextFactory contextFactory;

    public BindingFactory(InstanceProvider context, int mode, ContextFactory contextFactory) {
        this.context = context;
        this.mode = mode;
        this.contextFactory = contextFactory;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("not requested");
    }
}
