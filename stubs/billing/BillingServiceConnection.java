// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.ui.BillingResponseHandler;

/**
 * Reports a bound store service as a finished set-up.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final StoreClient client;
    public final BillingResponseHandler handler;

    /**
     * Reports success without asking the bound service anything, where Play Billing first checks
     * with the service whether billing is supported.
     */
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.connectionState = 2;
        handler.onSetupFinished(StoreResults.CONNECTION_VALID);
    }

    public void onServiceDisconnected(ComponentName name) {
        client.connectionState = 0;
    }

    public BillingServiceConnection(StoreClient client, BillingResponseHandler handler) {
        this.client = client;
        this.handler = handler;
    }
}
