/*
 * Overlay on which tile moves are animated. moveTile adds a new Tile showing the source's number
 * and places it at grid cell (ax, ay) with margins in GameConstants.tileSize units. It translates
 * the tile over 300 ms to (bx, by) and hands the layer, the target tile and the copy to
 * MergeAnimatorListener.
 */
package com.meldatia.game.puzzle2048;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import app.ui.MergeAnimatorListener;
import app.ui.Tile;

import app.game.GameConstants;

public class AnimLayer extends RelativeLayout {
    public static final int DEFAULT_FLAGS = 0;

    public AnimLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Slides a copy of the source tile from (ax, ay) to (bx, by).
    public final void moveTile(Tile from, Tile to, int ax, int bx, int ay, int by) {
        int num = from.getNum();
        Tile tile = new Tile(getContext());
        addView(tile);
        tile.setNum(num);
        tile.updateImage();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(GameConstants.tileSize, GameConstants.tileSize);
        // Example: tileSize 100 with ax 1 and bx 3 gives leftMargin 100 and translationX 200.
        params.leftMargin = GameConstants.tileSize * ax;
        params.topMargin = GameConstants.tileSize * ay;
        tile.setLayoutParams(params);
        ViewPropertyAnimator animator = tile.animate()
                .translationX(GameConstants.tileSize * (bx - ax))
                .translationY(GameConstants.tileSize * (by - ay))
                .setDuration(300)
                .setListener(new MergeAnimatorListener(this, to, tile));
        // withLayer renders the view in a hardware layer for the length of this animation.
        animator.withLayer();
        tile.setBackgroundResource(0);
        animator.start();
    }
}
