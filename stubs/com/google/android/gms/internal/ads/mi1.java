// Stand-in for the ads SDK's internal mi1: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class mi1 implements oi1 {
    public final Set a;

    public mi1(Set a) {
        this.a = a;
    }

    @Override
    public Set zzb() {
        return a;
    }
}
