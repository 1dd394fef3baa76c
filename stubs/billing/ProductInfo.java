// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

/**
 * A product the store offers, with its one-time offer.
 */
public final class ProductInfo {
    public final String productId;
    public final Offer offer;

    public static final class Offer {
        public final String offerToken;
        public final String formattedPrice;

        public Offer(String offerToken, String formattedPrice) {
            this.offerToken = offerToken;
            this.formattedPrice = formattedPrice;
        }
    }

    public Offer oneTimeOffer() {
        return offer;
    }

    public ProductInfo(String productId, Offer offer) {
        this.productId = productId;
        this.offer = offer;
    }
}
