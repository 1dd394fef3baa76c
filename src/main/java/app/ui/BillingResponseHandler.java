/*
 * Receives billing results on behalf of one BillingAdActivity and writes them into its fields.
 * onSetupFinished marks the activity connected, asks it to load owned purchases and, when isPro is
 * false, queries details for premium_upgrade. onProductDetails keeps the first matching product,
 * and onPurchasesUpdated recomputes isPro, acknowledges an unacknowledged purchase, saves IS_PRO
 * and refreshes. Each new request gets a fresh handler bound to the same activity.
 */
package app.ui;

import billing.Product;
import billing.ProductInfo;
import billing.ProductQuery;
import billing.StoreCall;
import billing.StoreClient;
import billing.StoreResult;
import billing.StoreResults;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.pj0;
import com.google.android.gms.internal.ads.vu;
import com.google.android.gms.internal.play_billing.v2;

import dispatch.Action;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

import query.ProductQueryBuilder;

public final class BillingResponseHandler {
    public final BillingAdActivity activity;


    public void onPurchasesUpdated(StoreResult billingResult, List purchases) {
        // Any non-zero response leaves isPro and the stored preference untouched.
        if (billingResult.responseCode == 0) {
            // Successful
            activity.isPro = false;
            if (purchases != null && !purchases.isEmpty()) {
                for (Purchase p : (List<Purchase>)purchases) {
                    if (p.a().contains("premium_upgrade")) {
                        JSONObject json = p.c;
                        // A purchase state of 4 is pending; anything else counts as purchased
                        if ((json.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                            activity.isPro = true;

				// Any exception here is swallowed after isPro is already true, so a failed
				// acknowledgement does not undo the upgrade.
				try {
					// optBoolean defaults to true, so a purchase with no acknowledged field is
					// treated as acknowledged and no request is sent.
					if ((json.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1
							&& !json.optBoolean("acknowledged", true)) {

						// Purchase acknowledge
						String token = json.optString("token", json.optString("purchaseToken"));
						if (token == null) {
							throw new IllegalArgumentException("Purchase token must be set");
						}
						vu acknowledge = new vu(0);
						acknowledge.h = token;
						activity.billingClient.acknowledge(acknowledge, new BillingResponseHandler(activity));
					}
				} catch (Exception ignored) {
				}
                        // Only the first non-pending premium_upgrade purchase is handled; pending
                        // ones let the scan continue.
                        break;
                        }
                    }
                }
            }

            // apply updates the preference in memory at once and writes to disk later, so
            // refreshProStatus reads back the new value.
            activity.prefs.edit().putBoolean("IS_PRO", activity.isPro).apply();
            activity.refreshProStatus();
        }
    }

    public void onProductDetails(StoreResult billingResult, ArrayList productDetails) {
        // Only the first list element is examined, and it must carry the id premium_upgrade for
        // proDetails to be set.
        if (billingResult.responseCode == 0 && !productDetails.isEmpty()
                && ((ProductInfo)productDetails.get(0)).productId.equals("premium_upgrade")) {
            // Successful

            activity.proDetails = (ProductInfo)productDetails.get(0);

            // Formatted price of the offer; it is not shown anywhere
            String priceFmt = activity.proDetails.oneTimeOffer().formattedPrice;
        }
    }

    public void onSetupFinished(StoreResult billingResult) {
        if (billingResult.responseCode == 0) {
            // Successful
            activity.connected = true;

            // Query existing in-app purchases
            activity.loadProductDetails();

            // isPro is whatever the activity holds at this moment; the purchase query started just
            // above reports through its own handler.
            if (!activity.isPro) {
                // User has NOT purchased PRO Item
                {
                    var subs = new ArrayList();
                    var productParams = new androidx.activity.result.d_2(9, 0);
                    productParams.i = "premium_upgrade";
                    productParams.j = "inapp";
                    subs.add(new Product(productParams));

                    var queryProductDetailsParamsBuilder = new ProductQueryBuilder();

                    if (subs.isEmpty()) {
                            throw new IllegalArgumentException("Product list cannot be empty.");
                    } else {
                            HashSet productIds = new HashSet();
                            for (Product product : (ArrayList<Product>) subs) {
                                // Types other than play_pass_subs are collected in a set; more
                                // than one distinct type throws, and the single product here
                                // yields one.
                                if (!"play_pass_subs".equals(product.type)) {
                                    productIds.add(product.type);
                                }
                            }

                            if (productIds.size() > 1) {
                                throw new IllegalArgumentException("All products should be of the same product type.");
                            } else {
                                queryProductDetailsParamsBuilder.products = v2.j(subs);                            }
                            {
                                var queryProductDetailsParams = new ProductQuery(queryProductDetailsParamsBuilder);
                                StoreClient billingClient = activity.billingClient;
                                BillingResponseHandler listener = new BillingResponseHandler(activity);

                                // Each failure branch hands an empty list to onProductDetails,
                                // which then leaves proDetails unset, so tapping remove-ads shows
                                // the failure toast.
                                if (!billingClient.isReady()) {
                                    androidx.activity.result.d_2 logger = billingClient.logger;
                                    StoreResult result = StoreResults.notReady;
                                    logger.m(pj0.m0(2, 7, result));
                                    listener.onProductDetails(result, new ArrayList());
                                } else if (!billingClient.productQuerySupported) {
                                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Querying product details is not supported.");
                                    androidx.activity.result.d_2 logger = billingClient.logger;
                                    StoreResult result = StoreResults.queryNotSupported;
                                    logger.m(pj0.m0(20, 7, result));
                                    listener.onProductDetails(result, new ArrayList());
                                } else if (billingClient.submit(new StoreCall(billingClient, queryProductDetailsParams, listener, 0), 30000L, new Action(billingClient, listener, 10), billingClient.callbackHandler()) == null) {
                                    StoreResult result = billingClient.connectionResult();
                                    billingClient.logger.m(pj0.m0(25, 7, result));
                                    listener.onProductDetails(result, new ArrayList());
                                }
                            }
                    }
                }
            }
        }
    }

    public BillingResponseHandler(BillingAdActivity activity) {
        this.activity = activity;
    }
}
