/*
 * Combines a banner ad's lifecycle with a one-time in-app upgrade keyed by the product id
 * premium_upgrade. BillingResponseHandler callbacks write connected, proDetails and isPro back
 * into this activity. onResume resumes the ad and reloads owned purchases, imgRemoveAdsClicked
 * starts the purchase flow, and onPurchaseResult and refreshProStatus keep isPro in step with the
 * IS_PRO preference. prefs and billingClient start unset, so a subclass must assign them before
 * billing callbacks arrive.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import billing.ProductInfo;
import billing.ProductParams;
import billing.PurchaseListener;
import billing.PurchaseParams;
import billing.PurchaseParamsBuilder;
import billing.StoreCall;
import billing.StoreClient;
import billing.StoreResult;
import billing.StoreResults;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.pj0;
import com.meldatia.game.puzzle2048.R;

import dispatch.Action;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingAdActivity extends BaseActivity implements PurchaseListener {
    public SharedPreferences prefs = null;
    public LinearLayout adContainer;
    public AdView adView = null;
    public AdSize adSize;
    public AdRequest adRequest = null;

    public StoreClient billingClient;
    public boolean isPro = false;
    public boolean connected = false;
    public ProductInfo proDetails;

    public final BillingAdActivity self = this;

    public final void loadProductDetails() {
        // Nothing happens until onSetupFinished has set connected.
        if (!connected) return;
        
        // Query existing in-app purchases
        var billingResponseHandler = new BillingResponseHandler(this);
        // Each of the three failure branches logs through the client's logger and passes a
        // StoreResult to onPurchasesUpdated, which changes nothing unless responseCode is 0.
        if (!billingClient.isReady()) {
            androidx.activity.result.d_2 logger = billingClient.logger;
            StoreResult result = StoreResults.notReady;
            logger.m(pj0.m0(2, 9, result));
            billingResponseHandler.onPurchasesUpdated(result, com.google.android.gms.internal.play_billing.b_2.l);
        } else if (TextUtils.isEmpty("inapp")) {
            com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Please provide a valid product type.");
            androidx.activity.result.d_2 logger = billingClient.logger;
            StoreResult result = StoreResults.invalidProductType;
            logger.m(pj0.m0(50, 9, result));
            billingResponseHandler.onPurchasesUpdated(result, com.google.android.gms.internal.play_billing.b_2.l);
        } else if (billingClient.submit(new StoreCall(billingClient, "inapp", billingResponseHandler, 3), 30000L, new Action(billingClient, billingResponseHandler, 12), billingClient.callbackHandler()) == null) {
            StoreResult result = billingClient.connectionResult();
            billingClient.logger.m(pj0.m0(25, 9, result));
            billingResponseHandler.onPurchasesUpdated(result, com.google.android.gms.internal.play_billing.b_2.l);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void onDestroy() {
        super.onDestroy();
        this.destroyAds();
    }

    public final void onPause() {
        // The ad is paused before the activity pauses and resumed before it resumes; onResume also
        // rechecks owned purchases on every return to the activity.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    public final void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        this.loadProductDetails();
    }

	public final void destroyAds() {
	// A null adContainer or a failing destroy is swallowed; the finally block still clears adView
	// and hides both ad views.
	try {
	            		if (adView != null) adView.destroy();
	            		adContainer.removeAllViews();					
	} catch (Exception e) {
	        } finally {
		adView = null;
            	hideView(R.id.adViewLayout);					
        	hideView(R.id.imgRemoveAds);
	}
        }

	public final AdSize getAdSize() {
        	var display = getWindowManager().getDefaultDisplay();
        	var outMetrics = new DisplayMetrics();
        	display.getMetrics(outMetrics);

        	var widthPixels = outMetrics.widthPixels;
        	var density = outMetrics.density;

        	// Converts pixels to a density-independent width, e.g. 1080 px at density 3.0 gives
        	// 360, the width the adaptive banner is sized for.
        	var adWidth = (int) (widthPixels / density);

        	return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(self, adWidth);
    	}


    /**
     * A missing view throws, and the error is ignored.
     */
    public final void hideView(int id) {
        	try {			
            		findViewById(id).setVisibility(View.GONE);
        	} catch (Exception e) {
        	}
    	}

    public void imgRemoveAdsClicked(View view) {
        // Runs only after setup succeeded and onProductDetails stored the upgrade's details;
        // otherwise it falls straight through to the failure toast.
        if (connected && proDetails != null) {
            try {
                var arrList = new ArrayList();
                var pd = new androidx.activity.result.d_2(8, 0);
                pd.i = proDetails;

                if (proDetails.oneTimeOffer() != null) {
                    pd.j = proDetails.oneTimeOffer().offerToken;
                }

                // A missing offer token throws, the catch swallows the exception, and the failure
                // toast below is shown.
                if ((ProductInfo)pd.i == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                } else if ((String)pd.j != null) {
                    arrList.add(new ProductParams(pd));
                    var bparams = new PurchaseParamsBuilder();
                    bparams.productParams = new ArrayList(arrList);

                    PurchaseParams billingFlowParams = bparams.build();
                    var response = billingClient.launchPurchase(self, billingFlowParams);
                    // Only response code 0 returns early; any other code, any exception and the
                    // not-connected case all end at the toast.
                    if (response.responseCode == 0) {
                        return;
                    }
                } else {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                }

            } catch (Exception e) {
            }
        }
        Toast.makeText(self, (CharSequence)"Unable to initiate purchase.", 0).show();
    }

    public final void onPurchaseResult(StoreResult result, List purchases) {
        // A null list with code 0 fails this test and, since 0 is not 1, shows the failure toast;
        // a pending or unrelated purchase at code 0 shows nothing.
        if (result.responseCode == 0 && purchases != null) {

            for (Purchase p : (List<Purchase>) purchases ) {
                // A purchase state of 4 is pending and does not unlock Pro yet
                if (p.a().contains("premium_upgrade") && p.c.optInt("purchaseState", 1) != 4) {
                    this.isPro = true;
                    // commit writes synchronously, so refreshProStatus below reads back the value
                    // just stored.
                    prefs.edit().putBoolean("IS_PRO", isPro).commit();
                    Toast.makeText(self, (CharSequence)"Upgraded to Pro!", 0).show();

                    this.refreshProStatus();
                    break;
                }
            }
        } else if (result.responseCode != 1) { // not a USER_CANCELED
            Toast.makeText(self, (CharSequence)"Unable to complete Purchase.", 0).show();
        }
    }

    public final void refreshProStatus(){
        // isPro is taken from the IS_PRO preference, defaulting to false, before the UI-thread
        // task is posted; prefs must already be set.
        this.isPro = prefs.getBoolean("IS_PRO", false);
        runOnUiThread(new androidx.lifecycle.h_2(11, this));
    }
}
