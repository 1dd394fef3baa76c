// Stand-in for the ads SDK's internal n50: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class n50 {
    public final Set a;

    public n50(Set a) {
        this.a = a;
    }
}
