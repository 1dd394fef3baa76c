// Stand-in for the ads SDK's internal sm: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class sm {
    public final Object a;

    public sm(Object a) {
        this.a = a;
    }
}
