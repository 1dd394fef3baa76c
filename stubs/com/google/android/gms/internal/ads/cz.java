// Stand-in for the ads SDK's internal cz: only the members this project calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.zzj;

public final class cz implements oi1 {
    public final zzj a;

    public cz(zzj a) {
        this.a = a;
    }

    @Override
    public zzj zzb() {
        return a;
    }
}
