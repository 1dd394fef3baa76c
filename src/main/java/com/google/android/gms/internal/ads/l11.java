/*
 * Reads k elements of the list l starting at index j. get and subList check their arguments
 * against k with fj0 and then shift indices by j into l. i hands out l's own array, and e and d
 * give this range's start and end positions in that array by adding j to l.e().
 */
package com.google.android.gms.internal.ads;

// View over a range of another m11.
public final class l11 extends m11 {
    public final transient int k;
    public final transient int j;
    public final m11 l;

    public l11(m11 list, int offset, int length) {
        this.l = list;
        this.j = offset;
        this.k = length;
    }

    @Override // com.google.android.gms.internal.ads.m11
    public final int d() {
        // Example: if l.e() is 2, j is 3 and k is 4, e() is 5 and d() is 9.
        return this.l.e() + this.j + this.k;
    }

    @Override // com.google.android.gms.internal.ads.m11
    public final int e() {
        return this.l.e() + this.j;
    }

    @Override // java.util.List
    public final Object get(int i) {
        fj0.r(i, this.k);
        return this.l.get(i + this.j);
    }

    @Override // com.google.android.gms.internal.ads.m11
    public final boolean h() {
        return true;
    }

    @Override // com.google.android.gms.internal.ads.m11
    public final Object[] i() {
        return this.l.i();
    }

    @Override // java.util.List, com.google.android.gms.internal.ads.m11
    public final m11 subList(int i, int i2) {
        fj0.A0(i, i2, this.k);
        int i3 = this.j;
        return this.l.subList(i + i3, i2 + i3);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.k;
    }
}
