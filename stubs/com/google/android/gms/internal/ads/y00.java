// Stand-in for the ads SDK's internal y00: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class y00 {
    public final int a;
    public final Object b;

    public y00(int a, Object b) {
        this.a = a;
        this.b = b;
    }
}
