/*
 * Parses one JSON details string from the service into read-only fields and keeps the parsed
 * object.
 */
package billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product's details as the store's service describes them.
 */
public final class ProductInfo {
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final String detailsToken;
    public final String serializedDocId;
    public final Offer offer;

    /**
     * Text that is not a JSON object throws JSONException. A missing productId, type or
     * detailsToken becomes an empty string, while a missing serializedDocid stays null.
     */
    public ProductInfo(String text) throws JSONException {
        json = new JSONObject(text);
        productId = json.optString("productId");
        productType = json.optString("type");
        detailsToken = json.optString("detailsToken");
        serializedDocId = json.optString("serializedDocid", null);
        String offerToken = json.optString("offerToken", null);
        // Example: {"productId":"p","offerToken":"t"} gives productId p, an empty type and an
        // Offer holding t; without offerToken, offer is null.
        offer = offerToken == null ? null : new Offer(offerToken);
    }

    // the one-time purchase offer, or null
    public Offer getOfferDetails() {
        return offer;
    }

    public static final class Offer {
        public final String offerToken;

        Offer(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
