// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

import java.util.ArrayList;

public final class PurchaseParamsBuilder {
    public ArrayList productParams;

    public PurchaseParams build() {
        return new PurchaseParams(productParams);
    }
}
