/*
 * Reads a nested bundle by key and never returns null.
 */
package app.util;

import android.os.Bundle;

public final class BundleUtils {
    /**
     * The child Bundle under key, or a new empty one (not yet stored) when there is none.
     */
    public static Bundle getChildBundle(Bundle bundle, String key) {
        Bundle child = bundle.getBundle(key);
        // The fresh bundle is not put into the parent, so changes to it are lost unless the caller
        // stores it.
        return child == null ? new Bundle() : child;
    }
}
