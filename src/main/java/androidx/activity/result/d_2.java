/*
 * Keeps a kind and two untyped slots for its callers, and writes billing records under one log tag
 * at warning or debug level.
 */
package androidx.activity.result;

import android.util.Log;

/**
 * A pair holder: the params builders (kinds 8 and 9), the billing logger and the broadcast
 * manager (i the Context, j the PurchaseReceiver) of the store client.
 */
public final class d_2 {
    public final int kind;
    public Object i;
    public Object j;

    /**
     * The second argument is ignored, and i and j start null until a caller fills them.
     */
    public d_2(int kind, int unused) {
        this.kind = kind;
    }

    public void m(String record) {
        Log.w("BillingLogger", record);
    }

    public void n(String record) {
        Log.d("BillingLogger", record);
    }
}
