// Stand-in for the ads SDK's internal p40: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class p40 implements oi1 {
    public final kt0 a;

    public p40(kt0 a) {
        this.a = a;
    }

    public kt0 a() {
        return a;
    }

    @Override
    public Object zzb() {
        return a;
    }
}
