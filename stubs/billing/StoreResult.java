// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package billing;

/**
 * A billing call's answer; responseCode 0 is success.
 */
public final class StoreResult {
    public final int responseCode;

    public StoreResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
