// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package query;

import java.util.List;

public final class ProductQueryBuilder {
    public List products;
}
