// Stand-in for the Google Mobile Ads SDK (no ad server here): a plain banner that shows where the ad would be.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Does nothing here, unlike the Mobile Ads SDK, which starts its initialization.
     */
    public static void initialize(Context context) {
    }
}
