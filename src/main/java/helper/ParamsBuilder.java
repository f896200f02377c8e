package helper;

import util.Preconditions;

/**
 * Builds a playbilling.ProductParams: the billing.ProductInfo and its offer token.
 */
public final class ParamsBuilder {
    public Object product;
    public Object offerToken;

    public ParamsBuilder(Preconditions unused) {
    }
}
