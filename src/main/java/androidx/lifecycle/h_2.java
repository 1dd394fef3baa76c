/*
 * Runs one of two deferred UI jobs, chosen by kind, casting target to the type that job needs.
 */
package androidx.lifecycle;

import android.view.View;

import app.ui.BillingAdActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meldatia.game.puzzle2048.GameView;
import com.meldatia.game.puzzle2048.R;

/**
 * kind 10 opens the board to input again after a move; kind 11 shows or drops the banner as the
 * Pro status says.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;

    public final void run() {
        if (kind == 10) {
            ((GameView) target).gameOver = false;
            return;
        }
        // Every kind other than 10 takes the ad path, so target must then be a BillingAdActivity.
        BillingAdActivity activity = (BillingAdActivity) target;
        // Pro status wins; a free user who already has a banner is left untouched, so running this
        // twice builds only one AdView.
        if (activity.isPro) {
            activity.destroyAds();
        } else if (activity.adView == null) {
            activity.adView = new AdView(activity);
            // The measured ad size is stored on the activity as well as set on the view.
            activity.adView.setAdSize(activity.adSize = activity.getAdSize());
            activity.adRequest = new AdRequest();
            activity.adView.loadAd(activity.adRequest);
            activity.adContainer.addView(activity.adView);
            activity.adContainer.setVisibility(View.VISIBLE);
            // The remove-ads button is shown only together with a freshly built banner.
            activity.findViewById(R.id.imgRemoveAds).setVisibility(View.VISIBLE);
        }
    }

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
