// Stand-in for the ads SDK's internal kt: only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class kt {
    public final Context a;
    public final String b;

    public kt(Context a, String b) {
        this.a = a;
        this.b = b;
    }
}
