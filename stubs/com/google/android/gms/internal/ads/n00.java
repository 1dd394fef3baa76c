// Stand-in for the ads SDK's internal n00: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class n00 implements oi1 {
    public final oi1 a;

    public n00(oi1 a) {
        this.a = a;
    }

    @Override
    public Object zzb() {
        throw new UnsupportedOperationException();
    }
}
