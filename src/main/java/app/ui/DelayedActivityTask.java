/*
 * Starts a prepared animation on the activity's game board when run, so the start can be posted
 * with a delay.
 */
package app.ui;

import android.view.animation.Animation;

import com.meldatia.game.puzzle2048.MainActivity;

/**
 * Pulses the board after a win (kind 0) or a loss (kind 1); the animation's listener shows the
 * panel.
 */
public final class DelayedActivityTask implements Runnable {
    public final MainActivity activity;
    public final Animation animation;
    public final int kind;

    public final void run() {
        // Both outcomes take this same path and differ only in the animation, and its listener,
        // passed in.
        activity.gameView.startAnimation(animation);
    }

    public DelayedActivityTask(MainActivity activity, Animation animation, int kind) {
        this.activity = activity;
        this.animation = animation;
        this.kind = kind;
    }
}
