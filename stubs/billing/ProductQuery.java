// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

import java.util.List;

import query.ProductQueryBuilder;

public final class ProductQuery {
    public final List products;

    public ProductQuery(ProductQueryBuilder builder) {
        products = builder.products;
    }
}
