/*
 * Keeps one shared SignInPrefs per process around an app-private SharedPreferences file.
 * getInstance runs pj0.g on the context, then creates the instance under the static LOCK, so
 * concurrent first calls build it only once, from the application context rather than the
 * caller's.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.pj0;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPrefs {
    public static final ReentrantLock LOCK = new ReentrantLock();
    public static SignInPrefs instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInPrefs(Context context) {
        // Only this app can read the file.
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInPrefs getInstance(Context context) {
        pj0.g(context);
        LOCK.lock();
        try {
            if (instance == null) {
                instance = new SignInPrefs(context.getApplicationContext());
            }
            return instance;
        } finally {
            LOCK.unlock();
        }
    }
}
