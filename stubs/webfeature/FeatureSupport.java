// Stand-in for AndroidX WebKit's feature checks: the message listener is supported.
package webfeature;

public enum FeatureSupport {
    MESSAGE_LISTENER;

    public boolean isSupported() {
        return true;
    }

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException("web message listeners are not supported here");
    }
}
