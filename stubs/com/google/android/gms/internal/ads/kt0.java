// Stand-in for the ads SDK's internal kt0: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class kt0 {
    public final String f;

    public kt0(String f) {
        this.f = f;
    }
}
