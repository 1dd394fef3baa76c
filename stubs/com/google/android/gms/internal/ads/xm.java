// Stand-in for the ads SDK's internal xm: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class xm {
    public final Object a;

    public xm(Object a) {
        this.a = a;
    }
}
