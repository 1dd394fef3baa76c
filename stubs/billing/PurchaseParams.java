// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

import java.util.List;

public final class PurchaseParams {
    public final List productParams;

    public PurchaseParams(List productParams) {
        this.productParams = productParams;
    }
}
