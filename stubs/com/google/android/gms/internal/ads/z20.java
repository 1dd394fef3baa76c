// Stand-in for the ads SDK's internal z20: only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class z20 {
    public final Context a;

    public z20(Context a) {
        this.a = a;
    }
}
