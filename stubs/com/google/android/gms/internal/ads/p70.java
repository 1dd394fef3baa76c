// Stand-in for the ads SDK's internal p70: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class p70 {
    public final Set a;

    public p70(Set a) {
        this.a = a;
    }
}
