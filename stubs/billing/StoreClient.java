// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.d_2;

import app.ui.BillingResponseHandler;

import com.google.android.gms.internal.ads.vu;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The client of the store service. connectionState: 0 none, 1 connecting, 2 connected, 3 closed.
 */
public final class StoreClient {
    public int connectionState = 0;
    public final Context context;
    public final d_2 logger = new d_2(0, 0);
    public final d_2 broadcastManager = new d_2(1, 0);
    public ServiceConnection serviceConnection;
    public final String libraryVersion = "1.0";
    public boolean productQuerySupported = true;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public boolean isReady() {
        return connectionState == 2 && serviceConnection != null;
    }

    /**
     * Runs call in the background; onTimeout answers on handler if it has not finished within
     * timeout ms. Null when it cannot run.
     */
    public Future submit(Callable call, long timeout, Runnable onTimeout, Handler handler) {
        try {
            Future future = executor.submit(call);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeout);
            return future;
        } catch (Exception e) {
            return null;
        }
    }

    public Handler callbackHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public StoreResult connectionResult() {
        return connectionState == 3 ? StoreResults.CLIENT_CLOSED : StoreResults.notReady;
    }

    /**
     * There is no store screen to show the purchase on.
     */
    public StoreResult launchPurchase(Activity activity, PurchaseParams params) {
        // Never opens a purchase screen: when ready it returns SERVICE_UNAVAILABLE (2), where Play
        // Billing would start the purchase flow.
        return isReady() ? StoreResults.SERVICE_UNAVAILABLE : connectionResult();
    }

    public void acknowledge(vu params, BillingResponseHandler handler) {
        // Only logs and never calls handler, where Play Billing would send the acknowledgement to
        // the store and report its result to the listener.
        p_2.d("BillingClient", "Acknowledging purchase " + params.h);
    }

    public StoreClient(Context context, PurchaseListener listener) {
        this.context = context;
        broadcastManager.i = context;
        broadcastManager.j = new PurchaseReceiver(broadcastManager, listener);
    }
}
