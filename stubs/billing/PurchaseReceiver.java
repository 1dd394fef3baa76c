// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.d_2;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

/**
 * Turns a PURCHASES_UPDATED broadcast (extras responseCode and purchases, a list of purchase
 * JSON texts) into the listener's onPurchaseResult.
 */
public final class PurchaseReceiver extends BroadcastReceiver {
    public final d_2 manager;
    public final PurchaseListener listener;
    public boolean registered;

    public void onReceive(Context context, Intent intent) {
        StoreResult result = new StoreResult(intent.getIntExtra("responseCode", 6));
        ArrayList purchases = new ArrayList();
        ArrayList<String> texts = intent.getStringArrayListExtra("purchases");
        try {
            if (texts != null) for (String text : texts) purchases.add(new Purchase(text));
        } catch (Exception e) {
            result = new StoreResult(6);
        }
        listener.onPurchaseResult(result, purchases);
    }

    public PurchaseReceiver(d_2 manager, PurchaseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }
}
