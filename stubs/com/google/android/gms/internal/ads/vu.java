// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package com.google.android.gms.internal.ads;

/**
 * Acknowledge parameters; h is the purchase token.
 */
public final class vu {
    public final int kind;
    public String h;

    public vu(int kind) {
        this.kind = kind;
    }
}
