// Stand-in for the ads SDK's internal g30: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class g30 {
    public final Map a;

    public g30(Map a) {
        this.a = a;
    }
}
