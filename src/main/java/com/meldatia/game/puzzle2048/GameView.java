/*
 * Runs a 4x4 sliding-tile board. onSizeChanged sizes and rebuilds the Tile grid, then restores the
 * board, score and undo history from MainActivity.prefs2 or starts a new game. checkGameState
 * pushes a snapshot onto MainActivity.history, saves it and tests for a win or a stuck board, and
 * undo pops snapshots back off. Snapshots have the form score;best;sixteen comma-separated values
 * in row-major order, and history entries are joined with '|' when saved.
 */
package com.meldatia.game.puzzle2048;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.h_2;

import app.ui.DelayedActivityTask;
import app.ui.MergeAnimationListener;
import app.ui.ScoreAnimationListener;
import app.ui.SwipeListener;
import app.ui.Tile;
import app.ui.UiTask;
import app.ui.WinAnimationListener;

import app.tasks.ScoreUpdater;

import java.util.ArrayList;
import java.util.Arrays;

import app.game.GameConstants;

import app.input.BoardTouchListener;

public class GameView extends LinearLayout {
    /**
     * Indexed as tiles[column][row]. The Tile views only exist after onSizeChanged has run, so the
     * other board methods depend on it running first.
     */
    public final Tile[][] tiles = new Tile[4][4];
    /**
     * Scratch list reused by addRandomTile and refilled on each call.
     */
    public final ArrayList<Point> emptyCells = new ArrayList<>();
    public LinearLayout board = null;
    /**
     * Starts true and is cleared only by onSizeChanged's restore, by newGame or by an undo that
     * completes.
     */
    public boolean gameOver = true;
    public final Handler handler = new Handler();
    public GestureDetector gestureDetector;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new SwipeListener(this));
        setOrientation(LinearLayout.VERTICAL);
        board = new LinearLayout(getContext());
        board.setOrientation(LinearLayout.VERTICAL);
        setOnTouchListener(new BoardTouchListener(1, this));
    }

    /**
     * Picks uniformly among cells whose number is 0 or less, gives that cell 2 or 4, and animates
     * a scaled-in copy on MainActivity's animLayer. On a full board nothing happens.
     */
    public final void addRandomTile() {
        emptyCells.clear();

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                if (tiles[j][i].getNum() <= 0) {
                    emptyCells.add(new Point(j, i));
                }
            }
        }

        if (emptyCells.size() > 0) {
            Point point = emptyCells.remove(
                    (int) (Math.random() * emptyCells.size()));
            // Math.random() > 0.1 holds about 90% of the time, so roughly nine new tiles in ten
            // are 2.
            tiles[point.x][point.y].setNum(Math.random() > 0.1 ? 2 : 4);

            // Scale a copy of the new tile in on the animation layer
            AnimLayer layer = MainActivity.instance.animLayer;
            int x = point.x;
            int y = point.y;
            Tile target = tiles[x][y];
            int num = target.getNum();
            Tile tile = new Tile(layer.getContext());
            layer.addView(tile);
            tile.setNum(num);
            tile.updateImage();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(GameConstants.tileSize, GameConstants.tileSize);
            params.leftMargin = x * GameConstants.tileSize;
            params.topMargin = y * GameConstants.tileSize;
            tile.setLayoutParams(params);
            Animation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            // The 300 ms start offset equals the slide duration in AnimLayer.moveTile, so the
            // growth starts when slides begun at the same moment end.
            animation.setStartOffset(300);
            animation.setDuration(300);
            animation.setAnimationListener(new MergeAnimationListener(layer, target, tile));
            tile.setBackgroundResource(0);
            tile.startAnimation(animation);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // Example: a 640x800 view gives padding 640/64 = 10 and tileSize min(640, 800)/4 - 10/2 =
        // 155.
        int boardPadding = w / 64;
        setPadding(boardPadding, boardPadding, boardPadding, boardPadding);
        int tileSize = Math.min(w, h) / 4 - boardPadding / 2;
        // Shared with AnimLayer and addRandomTile, which place overlay tiles in multiples of it.
        GameConstants.tileSize = tileSize;
        // Every size change discards the old Tile views and their numbers. The board comes back
        // only from what prefs2 holds.
        removeAllViews();
        board.removeAllViews();

        for (int i = 0; i < 4; i++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tileSize);
            board.addView(rowLayout, layoutParams);

            for (int j = 0; j < 4; j++) {
                Tile tile = new Tile(getContext());
                rowLayout.addView(tile, tileSize, tileSize);
                tiles[j][i] = tile;
            }
        }

        addView(board, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The overlay gets the same padding so its tile margins line up with the board cells.
        MainActivity.instance.animLayer.setPadding(boardPadding, boardPadding, boardPadding, boardPadding);

        // Load saved state
        String savedGame = MainActivity.prefs2.getString("SAVED", "");

        if (savedGame.equals("")) {
            newGame();
        } else {
            String[] tileValues = savedGame.split(",");

            // Fewer than 16 comma-separated values cannot fill the board, so a new game is started
            // instead.
            if (tileValues.length < tiles.length * tiles.length) {
                newGame();
            } else {
                MainActivity activity = MainActivity.instance;
                MainActivity.score = MainActivity.prefs2.getInt("LAST_SCORE", 0);
                activity.scoreView.post(new UiTask(activity, 2));
                int bestScore = MainActivity.prefs2.getInt("BEST_SCORE", 0);
                activity.bestScoreView.post(new ScoreUpdater(bestScore, 6, activity));

                for (int i = 0; i < 4; i++) {
                    for (int j = 0; j < 4; j++) {
                        // Values are read row-major at index row*4+column, matching getGameString.
                        // A non-numeric value throws NumberFormatException.
                        tiles[j][i].setNum(Integer.parseInt(tileValues[i * 4 + j]));
                        tiles[j][i].updateImage();
                    }
                }

                savedGame = MainActivity.prefs2.getString("HISTORY", "");
                MainActivity.history.clear();

                if (!savedGame.equals("")) {
                    // The separator is escaped because split takes a regex, and a bare | would
                    // split between every character.
                    MainActivity.history.addAll(Arrays.asList(savedGame.split("\\|")));
                }

                gameOver = false;
                activity.updateLevelProgress();
            }
        }
    }

    /**
     * Runs these steps in order: queue the delayed h_2 callback, record and save the snapshot,
     * then test for a win and for a stuck board. It sets gameOver true on every path and never
     * clears it.
     */
    public final void checkGameState() {
        handler.removeCallbacksAndMessages(null);
        // Pending callbacks are dropped first, so only one h_2 is queued 350 ms ahead. The win and
        // stuck branches cancel it again.
        handler.postDelayed(new h_2(10, this), 350);
        gameOver = true;
        // Pushing before saving means the saved HISTORY already ends with the current board.
        pushHistory();
        saveState();

        int maxNum = getReachedNum();

        // Win when the largest tile reaches targetLevel, which newGame sets to 32.
        if (maxNum >= GameConstants.targetLevel) {
            handler.removeCallbacksAndMessages(null);
            gameOver = true;
            MainActivity activity = MainActivity.instance;
            // The pulse animation is started through DelayedActivityTask with code 0 a second
            // later. The win branch returns before the stuck-board test.
            Animation animation = AnimationUtils.loadAnimation(activity.activity, R.anim.pulse);
            animation.setAnimationListener(new WinAnimationListener(activity));
            (new Handler()).postDelayed(new DelayedActivityTask(activity, animation, 0), 1000L);
            return;
        }

        boolean noMoves = true;

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // A move exists when any cell is empty or equals its left, right, upper or lower
                // neighbour. break leaves only the inner loop, but noMoves stays false.
                if (tiles[j][i].getNum() == 0
                        || (j > 0 && tiles[j][i].sameNum(tiles[j - 1][i]))
                        || (j < 3 && tiles[j][i].sameNum(tiles[j + 1][i]))
                        || (i > 0 && tiles[j][i].sameNum(tiles[j][i - 1]))
                        || (i < 3 && tiles[j][i].sameNum(tiles[j][i + 1]))) {
                    noMoves = false;
                    break;
                }
            }
        }

        if (noMoves) {
            handler.removeCallbacksAndMessages(null);
            gameOver = true;
            int undoIterations;

            // Undo depth offered on a stuck board: a history size above 6 gives 5, sizes 3 to 6
            // give size - 2 (4 gives 2), and 2 or less gives 0.
            if (MainActivity.history.size() > 2) {

                if (MainActivity.history.size() > 6) {
                    undoIterations = 5;
                } else {
                    undoIterations = MainActivity.history.size() - 2;
                }

            } else {
                undoIterations = 0;
            }

            MainActivity activity = MainActivity.instance;
            Animation animation = AnimationUtils.loadAnimation(activity.activity, R.anim.pulse);
            animation.setAnimationListener(new ScoreAnimationListener(activity, undoIterations));
            (new Handler()).postDelayed(new DelayedActivityTask(activity, animation, 1), 1000L);
        }
    }

    /**
     * Draws the board into an RGB_565 bitmap with a size/64 border on each side. For size 400 the
     * border is 6, the bitmap is 412 pixels square and each cell is 100. Every cell gets the cell
     * image, and then, if the tile's getColor() is above 0, the image at that index in
     * GameConstants.getTileImages(gameMode).
     */
    public final Bitmap renderBitmap(int size) {
        int boardPadding = size / 64;
        int bitmapSize = size + boardPadding * 2;
        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        String gameMode = MainActivity.gameMode;
        Bitmap gameBackgroundTile = BitmapFactory.decodeResource(getResources(), R.drawable.cell);
        GameConstants.getTileImages(gameMode);
        Resources resources = getResources();
        int tileSize = size / 4;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawColor(0xFFBCAEA1);

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                Tile tile = tiles[j][i];
                Rect rect = new Rect(j * tileSize + boardPadding, i * tileSize + boardPadding, j * tileSize + tileSize + boardPadding, i * tileSize + tileSize + boardPadding);
                canvas.drawBitmap(gameBackgroundTile, null, rect, paint);

                if (tile.getColor() > 0) {
                    int bmpid = GameConstants.getTileImages(gameMode)[tile.getColor()];
                    Bitmap bitmapTile = BitmapFactory.decodeResource(resources, bmpid);
                    canvas.drawBitmap(bitmapTile, null, rect, paint);
                }
            }
        }

        return bitmap;
    }

    /**
     * Resets to a fresh board: target 32, empty history in memory and in prefs, score 0 and all
     * cells 0, then two random tiles. The starting board is pushed and saved so history holds it
     * as the first entry.
     */
    public final void newGame() {
        GameConstants.targetLevel = 32;
        MainActivity.history.clear();
        MainActivity.putStringPref("HISTORY", "");
        MainActivity.putStringPref("SAVED", "");
        MainActivity activity = MainActivity.instance;
        activity.updateLevelProgress();
        MainActivity.score = 0;
        activity.scoreView.post(new UiTask(activity, 2));
        int bestScore = MainActivity.prefs2.getInt("BEST_SCORE", 0);
        activity.bestScoreView.post(new ScoreUpdater(bestScore, 6, activity));

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                tiles[j][i].setNum(0);
            }
        }

        addRandomTile();
        addRandomTile();
        pushHistory();
        saveState();
        gameOver = false;
        activity.updateLevelProgress();
    }

    /**
     * Writes board, history and current score in one synchronous commit. BEST_SCORE is not written
     * here.
     */
    public final void saveState() {
        SharedPreferences.Editor editor = MainActivity.prefs2.edit();
        editor.putString("SAVED", getGameString());
        editor.putString("HISTORY", TextUtils.join("|", MainActivity.history));
        editor.putInt("LAST_SCORE", MainActivity.score);
        editor.commit();
    }

    /**
     * The last history entry is the current board. undo removes it plus nIteration - 1 more, never
     * going below one entry, then restores score, best score and tiles from the new last entry,
     * which stays in history. Example: 5 entries with nIteration 3 leave 2 and restore the second.
     * Parse errors are swallowed, possibly after history was shortened, and SAVED is not rewritten
     * here.
     */
    public final void undo(int nIteration) {
        try {

            if (MainActivity.history.isEmpty()) {
                return;
            }

            // Remove current state
            MainActivity.history.remove(MainActivity.history.size() - 1);

            // If the removed entry was the only one, history is left empty and the board is
            // unchanged.
            if (MainActivity.history.isEmpty()) {
                return;
            }

            // Drop nIteration - 1 more states, keeping at least one
            for (int i = 0; i < nIteration - 1 && MainActivity.history.size() > 1; ++i) {
                MainActivity.history.remove(MainActivity.history.size() - 1);
            }

            // Point to tip of stack
            String[] values = ((String) MainActivity.history.get(MainActivity.history.size() - 1)).split(";");
            int lastScore = Integer.parseInt(values[0]);
            MainActivity.putIntPref("LAST_SCORE", lastScore);
            MainActivity.score = lastScore;
            int bestScore = Integer.parseInt(values[1]);
            MainActivity.putIntPref("BEST_SCORE", bestScore);
            String[] valuesToRestore = values[2].split(",");

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    tiles[j][i].setNum(Integer.parseInt(valuesToRestore[i * 4 + j]));
                    tiles[j][i].updateImage();
                }
            }

            gameOver = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds score;best;board and appends it unless it equals the last entry, so repeated calls
     * without a change add nothing.
     */
    public final void pushHistory() {
        String fields = getGameString();
        MainActivity.instance.updateLevelProgress();
        fields = MainActivity.score + ";" + MainActivity.prefs2.getInt("BEST_SCORE", 0) + ";" + fields;

        if (MainActivity.history.isEmpty() || !((String) MainActivity.history.get(MainActivity.history.size() - 1)).equals(fields)) {
            MainActivity.history.add(fields);

            // History holds at most 12 entries, and the oldest is dropped first.
            if (MainActivity.history.size() > 12) {
                MainActivity.history.remove(0);
            }

        }
    }

    public LinearLayout getBoard() {
        return board;
    }

    public String getGameString() {
        String[] fields = new String[16];

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // Uses row-major order, the same order that onSizeChanged and undo parse.
                fields[i * 4 + j] = "" + tiles[j][i].getNum();
            }
        }

        return TextUtils.join(",", fields);
    }

    /**
     * Returns the largest tile number on the board, or 0 when all cells are 0.
     */
    public int getReachedNum() {
        int max = 0;

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                int current = tiles[j][i].getNum();

                if (current > max) {
                    max = current;
                }

            }
        }

        return max;
    }

    /**
     * Returns {column, row} of the first cell holding the largest number, scanning rows top to
     * bottom and each row left to right. An all-zero board yields {0, 0}.
     */
    public int[] getReachedNumPos() {
        int reachedNum = getReachedNum();

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {

                if (tiles[j][i].getNum() == reachedNum) {
                    return new int[]{j, i};
                }

            }
        }

        return null;
    }
}
