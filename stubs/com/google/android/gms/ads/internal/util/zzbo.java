// Stand-in for the ads SDK's internal zzbo: only the members this project calls.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzbo {
    public final Context a;

    public zzbo(Context a) {
        this.a = a;
    }
}
