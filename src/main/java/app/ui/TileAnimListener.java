/*
 * Removes a temporary tile view from the activity's container when its animator ends; the other
 * animator callbacks do nothing.
 */
package app.ui;

import android.animation.Animator;
import android.widget.ImageView;

import com.meldatia.game.puzzle2048.MainActivity;

/**
 * Takes the flying tile off the screen once it has landed in its thumbnail.
 */
public final class TileAnimListener implements Animator.AnimatorListener {
    public final MainActivity activity;
    public final ImageView flyingTile;

    public final void onAnimationEnd(Animator a) {
        // onAnimationEnd also runs after a cancel, so the tile is removed whether the flight
        // finished or was cut short.
        activity.container.removeView(flyingTile);
    }

    public final void onAnimationStart(Animator a) {
    }

    public final void onAnimationCancel(Animator a) {
    }

    public final void onAnimationRepeat(Animator a) {
    }

    public TileAnimListener(MainActivity activity, ImageView flyingTile) {
        this.activity = activity;
        this.flyingTile = flyingTile;
    }
}
