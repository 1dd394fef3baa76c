// Stand-in for the ads SDK's internal hx0: only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzj;

public final class hx0 {
    public final Context a;
    public final zzj b;

    public hx0(Context a, zzj b) {
        this.a = a;
        this.b = b;
    }
}
