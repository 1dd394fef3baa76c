// Stand-in for the ads SDK's internal c60: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class c60 {
    public final Set a;

    public c60(Set a) {
        this.a = a;
    }
}
