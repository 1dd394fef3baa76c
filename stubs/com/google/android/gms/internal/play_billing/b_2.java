// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class b_2 {
    public static final List l = Collections.emptyList();
}
