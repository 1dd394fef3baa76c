// Stand-in for the ads SDK's internal k70: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class k70 {
    public final Set a;

    public k70(Set a) {
        this.a = a;
    }
}
