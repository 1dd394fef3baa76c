// Stand-in for the ads SDK's internal ki1: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class ki1 implements oi1 {
    public final Map a;

    public ki1(Map a) {
        this.a = a;
    }

    @Override
    public Map zzb() {
        return a;
    }
}
