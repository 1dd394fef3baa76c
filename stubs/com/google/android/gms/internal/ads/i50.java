// Stand-in for the ads SDK's internal i50: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class i50 {
    public final Set a;

    public i50(Set a) {
        this.a = a;
    }
}
