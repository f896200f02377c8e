package upload;

/** Holds the uploader's parts; not requested yet. */
public final class UploaderFactory {
    public final Object[] parts;

    public UploaderFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this.parts = new Object[]{a, b, c, d, e, f, g};
    }
}
