// Stand-in for the ads SDK's internal e60: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class e60 {
    public final Set a;

    public e60(Set a) {
        this.a = a;
    }
}
