// Stand-in for the ads SDK's internal m11: only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public abstract class m11 extends AbstractList<Object> {
    /** End and start of this list's elements in the array i() returns. */
    public abstract int d();

    public abstract int e();

    /** True when this list is a window over part of another. */
    public abstract boolean h();

    public abstract Object[] i();

    @Override
    public m11 subList(int i, int i2) {
        fj0.A0(i, i2, size());
        return new l11(this, i, i2 - i);
    }

    /** An m11 over items itself; nothing is copied. */
    public static m11 of(Object... items) {
        return new m11() {
            public int d() {
                return items.length;
            }

            public int e() {
                return 0;
            }

            public boolean h() {
                return false;
            }

            public Object[] i() {
                return items;
            }

            public Object get(int i) {
                return items[i];
            }

            public int size() {
                return items.length;
            }
        };
    }
}
