// Stand-in for the ads SDK's internal r30: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class r30 {
    public final t50 a;

    public r30(t50 a) {
        this.a = a;
    }
}
