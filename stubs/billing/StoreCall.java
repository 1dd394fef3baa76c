// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

import app.ui.BillingResponseHandler;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A store query run off the main thread: kind 3 the purchases of a type, kind 0 product details.
 * With no store there are no purchases and no products; the answer goes to the callback handler.
 */
public final class StoreCall implements Callable<Void> {
    public final StoreClient client;
    public final Object query;
    public final BillingResponseHandler handler;
    public final int kind;

    public Void call() {
        client.callbackHandler().post(() -> {
            // Always answers success with an empty list, where Play Billing would return what the
            // store holds for the query.
            if (kind == 3) handler.onPurchasesUpdated(StoreResults.CONNECTION_VALID, new ArrayList());
            else handler.onProductDetails(StoreResults.CONNECTION_VALID, new ArrayList());
        });
        return null;
    }

    public StoreCall(StoreClient client, Object query, BillingResponseHandler handler, int kind) {
        this.client = client;
        this.query = query;
        this.handler = handler;
        this.kind = kind;
    }
}
