// Stand-in for the ads SDK's internal z00: only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class z00 {
    public final Context a;

    public z00(Context a) {
        this.a = a;
    }
}
