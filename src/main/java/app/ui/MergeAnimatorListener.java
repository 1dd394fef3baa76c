/*
 * Does for Animator-based animations what MergeAnimationListener does for view animations: at the
 * end it refreshes the source tile's image and posts an Action with the layer and the target tile
 * to a Handler.
 */
package app.ui;

import android.animation.Animator;
import android.os.Handler;

import com.meldatia.game.puzzle2048.AnimLayer;

import dispatch.Action;

public final class MergeAnimatorListener implements Animator.AnimatorListener {
    public final AnimLayer layer;
    public final Tile source;
    public final Tile target;


    public final void onAnimationEnd(Animator a) {
        source.updateImage();
        new Handler().post(new Action(25, layer, target));
    }

    public final void onAnimationStart(Animator a) {
    }

    /**
     * Nothing happens here; Animator also calls onAnimationEnd after a cancel, so the same refresh
     * still runs.
     */
    public final void onAnimationCancel(Animator a) {
    }

    public final void onAnimationRepeat(Animator a) {
    }

    public MergeAnimatorListener(AnimLayer layer, Tile source, Tile target) {
        this.layer = layer;
        this.source = source;
        this.target = target;
    }
}
