// Stand-in for the ads SDK's internal m20: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class m20 implements oi1 {
    public final oi1 a;
    public final oi1 b;

    public m20(oi1 a, oi1 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object zzb() {
        throw new UnsupportedOperationException();
    }
}
