// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class nk {
    /**
     * Registers receiver for broadcasts from other apps (API 33 and later).
     */
    public static void j(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
