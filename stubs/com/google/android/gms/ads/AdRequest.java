// Stand-in for the Google Mobile Ads SDK (no ad server here): a plain banner that shows where the ad would be.
package com.google.android.gms.ads;

public final class AdRequest {
}
