// Stand-in for the ads SDK's internal c30: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class c30 {
    public final kt a;

    public c30(kt a) {
        this.a = a;
    }
}
