// Stand-in for the ads SDK's internal x00: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class x00 {
    public final bg0 a;
    public final int b;

    public x00(bg0 a, int b) {
        this.a = a;
        this.b = b;
    }
}
