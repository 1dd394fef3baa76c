/*
 * Gives activities one contentView slot and a run method that reapplies immersive full screen to
 * it.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/**
 * Holds the content view and keeps it full screen.
 */
public abstract class BaseActivity extends Activity {
    public View contentView;

    /**
     * Hides the status and navigation bars over contentView; a swipe shows them for a while.
     */
    public void run() {
        // contentView must be set before run is called; the three flags go in together and replace
        // any flags set earlier.
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
