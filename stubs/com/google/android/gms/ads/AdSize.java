// Stand-in for the Google Mobile Ads SDK (no ad server here): a plain banner that shows where the ad would be.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner size in dp.
 */
public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A banner the given width wide: 50 dp high, 90 dp from 728 dp wide.
     */
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Height depends only on width here, 50 or 90 dp; the Mobile Ads SDK also weighs the
        // device's screen.
        return new AdSize(widthDp, widthDp >= 728 ? 90 : 50);
    }

    public int getHeightInPixels(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
