/*
 * When a tile's view animation ends, refreshes the source tile's image and posts an Action built
 * with 25, the layer and the target tile to a new Handler, so that it runs after this callback
 * returns.
 */
package app.ui;

import android.os.Handler;
import android.view.animation.Animation;

import com.meldatia.game.puzzle2048.AnimLayer;

import dispatch.Action;

public final class MergeAnimationListener implements Animation.AnimationListener {
    public final AnimLayer layer;
    public final Tile source;
    public final Tile target;


    public final void onAnimationStart(Animation a) {
    }

    public final void onAnimationRepeat(Animation a) {
    }

    public final void onAnimationEnd(Animation a) {
        source.updateImage();
        new Handler().post(new Action(25, layer, target));
    }

    public MergeAnimationListener(AnimLayer layer, Tile source, Tile target) {
        this.layer = layer;
        this.source = source;
        this.target = target;
    }
}
