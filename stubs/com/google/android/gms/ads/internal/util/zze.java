// Stand-in for the ads SDK's internal zze: only the members this project calls.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    public static void zzb(String msg, Throwable e) {
        Log.e("Ads", msg, e);
    }
}
