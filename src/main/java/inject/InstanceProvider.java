package inject;

/** Hands out one kind of object. */
public interface InstanceProvider {
    Object get();
}
