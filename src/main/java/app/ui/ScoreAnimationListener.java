/*
 * Picks the page to show when the loss animation finishes, using the undo count captured at
 * construction.
 */
package app.ui;

import android.view.animation.Animation;

import com.meldatia.game.puzzle2048.MainActivity;

/**
 * Once the loss pulse ends, shows the 'undo' page when there are steps to undo, else the
 * 'restart' page.
 */
public final class ScoreAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;
    public final int undoIterations;

    public final void onAnimationStart(Animation a) {
    }

    public final void onAnimationRepeat(Animation a) {
    }

    public final void onAnimationEnd(Animation a) {
        // Page 4 when undoIterations is 1 or more, page 3 when it is 0 or less; the count is the
        // one given to the constructor, not a current one.
        activity.showPage(undoIterations > 0 ? 4 : 3);
    }

    public ScoreAnimationListener(MainActivity activity, int undoIterations) {
        this.activity = activity;
        this.undoIterations = undoIterations;
    }
}
