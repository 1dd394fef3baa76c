// Stand-in for the ads SDK's internal fz: only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class fz implements oi1 {
    public final Context a;

    public fz(Context a) {
        this.a = a;
    }

    public Context a() {
        return a;
    }

    @Override
    public Object zzb() {
        return a;
    }
}
