package params;

/**
 * A consume request: the purchase token.
 */
public final class TokenParams {
    public String token;

    public TokenParams(int unused) {
    }
}
