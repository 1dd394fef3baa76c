// Stand-in for the ads SDK's internal fj0: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class fj0 {
    public static void r(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException(index);
    }

    public static void A0(int from, int to, int size) {
        if (from < 0 || to < from || to > size) throw new IndexOutOfBoundsException();
    }
}
