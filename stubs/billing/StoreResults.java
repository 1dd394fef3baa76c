// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

public final class StoreResults {
    public static final StoreResult CONNECTION_VALID = new StoreResult(0);
    public static final StoreResult notReady = new StoreResult(-1);
    public static final StoreResult CLIENT_CLOSED = new StoreResult(-1);
    public static final StoreResult queryNotSupported = new StoreResult(-2);
    public static final StoreResult SERVICE_UNAVAILABLE = new StoreResult(2);
    public static final StoreResult invalidProductType = new StoreResult(5);
    public static final StoreResult ALREADY_CONNECTING = new StoreResult(5);
}
