// Stand-in for the ads SDK's internal jt: only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class jt {
    public final Context a;

    public jt(Context a) {
        this.a = a;
    }

    public static jt q(Context context) {
        return new jt(context);
    }

    public z20 p() {
        return new z20(a);
    }
}
