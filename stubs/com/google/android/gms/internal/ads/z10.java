// Stand-in for the ads SDK's internal z10: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class z10 implements oi1 {
    public final Object a;

    public z10(Object a) {
        this.a = a;
    }

    @Override
    public Object zzb() {
        return a;
    }
}
