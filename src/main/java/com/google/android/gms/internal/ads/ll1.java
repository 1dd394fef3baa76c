/*
 * Callback for co0 whose zza casts its argument to kl1, so any other non-null type throws
 * ClassCastException. h only records which constructor ran: 0 for the no-argument one, 1 for the
 * int one, 2 for the Object one. Their arguments are discarded.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements co0 {
    public final int h;

    public ll1(int i) {
        h = 1;
    }

    public ll1() {
        h = 0;
    }

    public ll1(Object obj) {
        h = 2;
    }

    @Override // com.google.android.gms.internal.ads.co0
    public final void zza(Object obj) {
        // Each variant only checks the type of the argument.
        switch (this.h) {
            case 0: {
                kl1 unused = (kl1) obj;
                return;
            }
            case 1: {
                kl1 unused = (kl1) obj;
                return;
            }
            default: {
                kl1 unused = (kl1) obj;
                return;
            }
        }
    }
}
