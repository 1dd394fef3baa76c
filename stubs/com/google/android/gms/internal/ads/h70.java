// Stand-in for the ads SDK's internal h70: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class h70 {
    public final Set a;

    public h70(Set a) {
        this.a = a;
    }
}
