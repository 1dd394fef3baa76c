// Stand-in for the ads SDK's internal n30: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class n30 implements oi1 {
    public final zs0 a;

    public n30(zs0 a) {
        this.a = a;
    }

    public zs0 a() {
        return a;
    }

    @Override
    public Object zzb() {
        return a;
    }
}
