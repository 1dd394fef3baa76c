// Stand-in for the ads SDK's internal zs0: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class zs0 {
    public final String z;

    public zs0(String z) {
        this.z = z;
    }
}
