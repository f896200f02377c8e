package factory;

import inject.InstanceProvider;

/** A provider that needs no inputs. */
public interface StaticFactory extends InstanceProvider {
}
