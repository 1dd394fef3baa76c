// Stand-in for the ads SDK's internal t50: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class t50 {
    public final Set a;

    public t50(Set a) {
        this.a = a;
    }
}
