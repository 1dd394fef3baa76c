// Stand-in for the ads SDK's internal cv: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class cv {
    public final String a;

    public cv(String a) {
        this.a = a;
    }
}
