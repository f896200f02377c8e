/*
 * Serves as an instance provider or as a billing setup listener, depending on the mode, and casts
 * owner to the type that role needs. In mode 22, get makes a new main-looper Handler on each call,
 * and any other mode throws. In mode 29, a successful setup starts a product details request and
 * then a purchases query, and other modes ignore the result.
 */
package tasks;

/**
 * One class for several callbacks; the mode picks the role.
 */
public final class TaskHandler implements inject.InstanceProvider {
    public final int mode;
    public final Object owner;

    public TaskHandler(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // 22: AppComponent's handler factory, a Handler on the context's main looper
    @Override
    public Object get() {
        switch (mode) {
            case 22:
                // The owner provides the Context and is read again on each call, so no Handler is
                // shared between calls.
                return new android.os.Handler(((android.content.Context) ((inject.InstanceProvider) owner).get()).getMainLooper());
            default:
                throw new UnsupportedOperationException("mode " + mode);
        }
    }

    // 29: billing setup finished; on OK, the product details, then the purchases
    public void onResult(billing.BillingResponse result) {
        switch (mode) {
            case 29: {
                // Any non-zero setup code stops here, so neither details nor purchases are asked
                // for.
                if (result.code != 0) {
                    return;
                }
                app.billing.BillingHandler handler = (app.billing.BillingHandler) owner;
                billing.ClientImpl client = (billing.ClientImpl) handler.method;
                java.util.ArrayList<String> ids = new java.util.ArrayList<>();
                for (com.bumptech.glide.manager.s_2 product : (com.bumptech.glide.manager.s_2[]) handler.products) {
                    ids.add(product.c);
                }
                // The details call has a 30 000 ms limit. When runAsync returns null the call was
                // not started, so the handler gets the client's current result and an empty list
                // at once.
                if (client.runAsync(new billing.ServiceCall(client, ids, handler, 3), 30000L, null, client.callbackHandler()) == null) {
                    handler.onProductDetails(client.currentResult(), new java.util.ArrayList());
                }
                // The purchases query runs whether or not the details call was started.
                handler.queryPurchases();
                return;
            }
        }
    }
}
