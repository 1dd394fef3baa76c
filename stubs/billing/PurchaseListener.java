// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

import java.util.List;

public interface PurchaseListener {
    void onPurchaseResult(StoreResult result, List purchases);
}
