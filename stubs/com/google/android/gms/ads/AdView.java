// Stand-in for the Google Mobile Ads SDK (no ad server here): a plain banner that shows where the ad would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows "Ad" on grey once an ad is loaded; paused and destroyed tell the banner's state.
 */
public final class AdView extends TextView {
    public AdSize adSize;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setLayoutParams(new LinearLayout.LayoutParams(-1, adSize.getHeightInPixels(getContext())));
    }

    public void loadAd(AdRequest request) {
        // Requests nothing over the network, unlike the Mobile Ads SDK, which fetches an ad; this
        // only paints a grey placeholder.
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xff888888);
        setTextColor(0xffffffff);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
