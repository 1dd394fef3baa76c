// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

import androidx.activity.result.d_2;

/**
 * The product (i) and offer token (j) of a purchase.
 */
public final class ProductParams {
    public final ProductInfo product;
    public final String offerToken;

    public ProductParams(d_2 builder) {
        product = (ProductInfo) builder.i;
        offerToken = (String) builder.j;
    }
}
