// Stand-in for the ads SDK's internal u40: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class u40 {
    public final Set a;

    public u40(Set a) {
        this.a = a;
    }
}
