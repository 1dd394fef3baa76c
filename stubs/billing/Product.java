// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

import androidx.activity.result.d_2;

/**
 * A product id (i) of a type (j) to query.
 */
public final class Product {
    public final String id;
    public final String type;

    public Product(d_2 builder) {
        id = (String) builder.i;
        type = (String) builder.j;
    }
}
