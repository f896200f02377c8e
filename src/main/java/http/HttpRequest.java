package http;

import app.billing.BillingHandler;
import headers.HeaderBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An immutable request, made by BillingHandler.buildRequest from its request parts. */
public final class HttpRequest {
    public final Url url;
    public final String method;
    public final HeaderBuilder headers;
    public final RequestContent body;
    public final Map attributes;

    public HttpRequest(BillingHandler builder) {
        url = (Url) builder.products;
        method = (String) builder.method;
        // copies, so later changes to the builder do not reach this request
        headers = ((HeaderBuilder) builder.listener).newBuilder();
        body = (RequestContent) builder.body;
        attributes = Collections.unmodifiableMap(new LinkedHashMap((Map) builder.preferences));
    }
}
