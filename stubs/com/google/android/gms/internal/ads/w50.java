// Stand-in for the ads SDK's internal w50: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class w50 {
    public final Set a;

    public w50(Set a) {
        this.a = a;
    }
}
