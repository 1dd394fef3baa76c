// Stand-in for the ads SDK's internal zzt: only the members this project calls.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.util.zzj;

public final class zzt {
    private static final zzt a = new zzt();
    public final zzj b = new zzj();

    public static zzt zzt() {
        return a;
    }

    public zzj zzb() {
        return b;
    }
}
