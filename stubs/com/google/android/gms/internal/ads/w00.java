// Stand-in for the ads SDK's internal w00: only the members this project calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.zzj;

public final class w00 {
    public final zzj a;
    public final int b;

    public w00(zzj a, int b) {
        this.a = a;
        this.b = b;
    }
}
