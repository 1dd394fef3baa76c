// Stand-in for the ads SDK's internal a10: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class a10 {
    public final Object a;

    public a10(Object a) {
        this.a = a;
    }
}
