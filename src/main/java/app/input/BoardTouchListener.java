/*
 * Forwards every touch to the game board's gesture detector, reaching the board directly or
 * through the activity's current gameView.
 */
package app.input;

import android.view.MotionEvent;
import android.view.View;

import com.meldatia.game.puzzle2048.GameView;
import com.meldatia.game.puzzle2048.MainActivity;

/**
 * Hands touches to the board's gesture detector: kind 1 for the GameView itself, kind 2 for the
 * activity's board container.
 */
public final class BoardTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public final boolean onTouch(View v, MotionEvent event) {
        // Any kind other than 1 looks the board up on each touch, so a replaced gameView is picked
        // up.
        GameView board = kind == 1 ? (GameView) target : ((MainActivity) target).gameView;
        // The touch counts as consumed only when the detector reports that it handled it.
        return board.gestureDetector.onTouchEvent(event);
    }

    public BoardTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
