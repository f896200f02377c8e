package playbilling;

import billing.ProductInfo;

import helper.ParamsBuilder;

/**
 * One product of a purchase: its details and the offer bought.
 */
public final class ProductParams {
    public final ProductInfo details;
    public final String offerToken;

    public ProductParams(ParamsBuilder builder) {
        details = (ProductInfo) builder.product;
        offerToken = (String) builder.offerToken;
    }
}
