package billing;

/**
 * An acknowledge request: the purchase token.
 */
public final class AckRequest {
    public String token;

    public AckRequest(Object unused) {
    }
}
