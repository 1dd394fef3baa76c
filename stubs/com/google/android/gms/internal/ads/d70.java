// Stand-in for the ads SDK's internal d70: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class d70 {
    public final Set a;

    public d70(Set a) {
        this.a = a;
    }
}
