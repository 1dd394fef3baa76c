/*
 * Switches the activity to page 2 when the win animation finishes; the start and repeat callbacks
 * do nothing.
 */
package app.ui;

import android.view.animation.Animation;

import com.meldatia.game.puzzle2048.MainActivity;

/**
 * Shows the 'next' page once the win pulse ends.
 */
public final class WinAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public final void onAnimationStart(Animation a) {
    }

    public final void onAnimationRepeat(Animation a) {
    }

    public final void onAnimationEnd(Animation a) {
        // Runs once, at the animation's final end, not after each repeat.
        activity.showPage(2);
    }

    public WinAnimationListener(MainActivity activity) {
        this.activity = activity;
    }
}
