// Stand-in for the ads SDK's internal l60: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class l60 {
    public final Set a;

    public l60(Set a) {
        this.a = a;
    }
}
