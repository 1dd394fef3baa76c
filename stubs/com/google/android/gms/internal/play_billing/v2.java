// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class v2 {
    /**
     * An immutable copy of list.
     */
    public static List j(List list) {
        return List.copyOf(list);
    }
}
