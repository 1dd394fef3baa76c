/*
 * Plays the 2048 game through MainActivity under Robolectric: sets boards directly on GameView's
 * tile grid, sends swipes as touch events, and checks tiles, score, stored preferences and the
 * win, loss and new-game panels. State lives in statics (MainActivity.instance, score, history,
 * GameConstants.targetLevel) and in the app's SharedPreferences. After anything that recreates the
 * activity, the tests read MainActivity.instance again. resume writes a save before launching,
 * which reproduces a reopened app. Boards are 16 values in row order, while tiles is indexed
 * [column][row].
 */
package com.meldatia.game.puzzle2048;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.game.GameConstants;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * A right swipe moves the bottom row's 8,16,2 to the right, which gives LOST plus one new tile
     * in cell 12; whether a 2 or a 4 lands there, no pair can merge, so the game is lost.
     */
    static final String LOSING = "8,16,8,16,16,8,16,8,8,16,8,16,8,16,2,0";
    static final int[] LOST = {8, 16, 8, 16, 16, 8, 16, 8, 8, 16, 8, 16, 0, 8, 16, 2};

    /**
     * Returns the static MainActivity.instance, the same reference the tests read again after
     * recreations.
     */
    static MainActivity start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        return MainActivity.instance;
    }

    /** Starts with a stored game, as a reopened app finds it. */
    static MainActivity resume(String saved, int score, String... history) {
        // SAVED holds 16 comma-separated cells, and HISTORY holds entries joined by |, each two
        // numbers and then the cells; the loss test shows undo taking the score from the first
        // number. FIRST_TIME false keeps the help dialog away, and commit writes synchronously
        // before the launch.
        prefs().edit().putString("SAVED", saved).putInt("LAST_SCORE", score).putString("LEVEL", "2048")
                .putString("HISTORY", String.join("|", history)).putBoolean("FIRST_TIME", false).commit();
        return start();
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the name must be the one the app reads, or the stored
        // values would go unseen.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.meldatia.game.puzzle2048.prefs", 0);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void board(GameView view, int... cells) {
        // Cell i goes to column i % 4, row i / 4, so cell 6 is column 2 of row 1.
        for (int i = 0; i < 16; i++) view.tiles[i % 4][i / 4].setNum(cells[i]);
    }

    static int[] cells(MainActivity activity) {
        int[] cells = new int[16];
        for (int i = 0; i < 16; i++) cells[i] = activity.gameView.tiles[i % 4][i / 4].getNum();
        return cells;
    }

    /**
     * Down, move and up within 20 ms from the view's centre; a negative dx swipes left and a
     * negative dy swipes up, since screen y grows downward.
     */
    static void fling(MainActivity activity, float dx, float dy) {
        GameView view = activity.gameView;
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The board is expected but for one new 2 or 4 in a cell that expected leaves empty. */
    static void assertMoved(int[] expected, int[] actual) {
        // Exactly one cell may differ; it must be empty in expected and hold 2 or 4 in actual. On
        // failure, the message shows the actual board.
        int added = 0;
        for (int i = 0; i < 16; i++) {
            if (expected[i] == actual[i]) continue;
            assertTrue(Arrays.toString(actual), expected[i] == 0 && (actual[i] == 2 || actual[i] == 4));
            added++;
        }
        assertEquals(1, added);
    }

    static int tiles(int[] cells) {
        return (int) Arrays.stream(cells).filter(n -> n > 0).count();
    }

    @Test
    public void firstLaunchShowsHelpOnceAndTwoTiles() {
        MainActivity activity = start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, tiles(cells(activity)));
        assertTrue(Arrays.stream(cells(activity)).allMatch(n -> n == 0 || n == 2 || n == 4));
        assertEquals("000", activity.scoreView.getText().toString());
        assertEquals("BEST 0", activity.bestScoreView.getText().toString());
        assertEquals(12, activity.levelViews.size());
        assertNull(((ImageView) activity.levelViews.get(0)).getColorFilter());
        assertNotNull(((ImageView) activity.levelViews.get(11)).getColorFilter());
        ShadowDialog.reset();
        activity.recreate();
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void flingSlidesAndMergesEachWay() {
        MainActivity activity = start();
        int[] line = {2, 2, 2, 0}, packed = {4, 2, 0, 0};
        // left, right, up, down: row 0 or column 0 holds 2,2,2,0 read toward the fling's side
        int[][] ways = {{-300, 0, 0, 1}, {300, 0, 3, -1}, {0, -300, 0, 4}, {0, 300, 12, -4}};
        int score = 0;
        for (int[] way : ways) {
            int[] before = new int[16], expected = new int[16];
            for (int k = 0; k < 4; k++) {
                before[way[2] + k * way[3]] = line[k];
                expected[way[2] + k * way[3]] = packed[k];
            }
            board(activity.gameView, before);
            fling(activity, way[0], way[1]);
            assertMoved(expected, cells(activity));
            // Each way merges one pair of 2s, adding 4; the best score in preferences must equal
            // the running score after every move.
            score += 4;
            assertEquals(score, MainActivity.score);
            assertEquals(score, prefs().getInt("BEST_SCORE", 0));
            // input waits while the move animates
            assertTrue(activity.gameView.gameOver);
            // Within 400 ms the move animation ends and the lock held in gameOver is released.
            idle(400);
            assertFalse(activity.gameView.gameOver);
        }
        // The score view pads to three digits, so 16 shows as 016.
        assertEquals(String.format("%03d", score), activity.scoreView.getText().toString());
        // Swiping 2,4 left in the top row moves nothing, so no tile is added and input is not
        // locked.
        board(activity.gameView, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        fling(activity, -300, 0);
        assertEquals(2, tiles(cells(activity)));
        assertFalse(activity.gameView.gameOver);
    }

    @Test
    public void winShowsNextAndResumesAtTheNextTarget() {
        MainActivity activity = start();
        assertEquals(32, GameConstants.targetLevel);
        // Merging 16s reaches the starting target of 32; merging 1024s then reaches 2048, the next
        // target after Next.
        int[] pairs = {16, 1024};
        String[] next = {"2048", "4096"};
        for (int k = 0; k < 2; k++) {
            board(activity.gameView, pairs[k], pairs[k], 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            fling(activity, -300, 0);
            int[] won = cells(activity);
            idle(3000);
            assertTrue(activity.isVisible(R.id.layoutWin) && activity.isVisible(R.id.imgNext));
            activity.findViewById(R.id.imgNext).performClick();
            idle(100);
            // Next recreates the activity; the assignment inside assertNotSame moves activity to
            // the new instance for the checks below.
            assertNotSame(activity, activity = MainActivity.instance);
            // Next stores the following level, raises the target, and carries the won board over
            // unchanged.
            assertEquals(next[k], prefs().getString("LEVEL", ""));
            assertEquals(Integer.parseInt(next[k]), GameConstants.targetLevel);
            assertArrayEquals(won, cells(activity));
        }
    }

    @Test
    public void lossShowsRestartOrUndoPanel() {
        MainActivity activity = start();
        // From a fresh start this board loses after a right swipe, and the panel offers new game
        // and rate but not imgUndo5.
        board(activity.gameView, 8, 16, 8, 16, 16, 8, 16, 8, 8, 16, 8, 16, 8, 16, 2, 0);
        fling(activity, 300, 0);
        idle(3000);
        assertTrue(activity.isVisible(R.id.imgNewRight) && activity.isVisible(R.id.imgRate));
        assertFalse(activity.isVisible(R.id.imgUndo5));

        String first = "12;20;2,0,0,0,0,0,0,0,0,0,0,0,0,0,0,4";
        // With four stored history entries the loss panel offers imgUndo5, and new game moves from
        // imgNewRight to imgNew.
        activity = resume(LOSING, 40, first, "20;20;" + LOSING, "30;30;" + LOSING, "40;40;" + LOSING);
        fling(activity, 300, 0);
        idle(3000);
        assertTrue(activity.isVisible(R.id.imgNew) && activity.isVisible(R.id.imgUndo5));
        assertFalse(activity.isVisible(R.id.imgNewRight));
        activity.findViewById(R.id.imgUndo5).performClick();
        idle(100);
        activity = MainActivity.instance;
        // imgUndo5 restores the first history entry, its board and score 12, and saves that board
        // as SAVED.
        assertArrayEquals(new int[]{2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4}, cells(activity));
        assertEquals(12, MainActivity.score);
        assertEquals("2,0,0,0,0,0,0,0,0,0,0,0,0,0,0,4", prefs().getString("SAVED", ""));
    }

    @Test
    public void undoButtonRestoresThePreviousMove() {
        MainActivity activity = resume(LOSING, 40, "40;40;" + LOSING);
        fling(activity, 300, 0);
        assertMoved(LOST, cells(activity));
        // Undo acts at once, without an idle or recreation, and restores both the board and the
        // score of 40.
        activity.findViewById(R.id.imgUndo).performClick();
        assertArrayEquals(LOSING.split(","), Arrays.stream(cells(activity)).mapToObj(String::valueOf).toArray());
        assertEquals(40, MainActivity.score);
    }

    @Test
    public void newGamePanelOffersNewAndClose() {
        MainActivity activity = resume(LOSING, 40, "40;40;" + LOSING);
        activity.findViewById(R.id.btnNewGame).performClick();
        assertTrue(activity.isVisible(R.id.imgNew) && activity.isVisible(R.id.imgClose));
        assertFalse(activity.isVisible(R.id.imgNext) || activity.isVisible(R.id.imgExit));
        // Close hides the panel; imgNew then starts a game with two tiles and score 0.
        activity.findViewById(R.id.imgClose).performClick();
        assertFalse(activity.isVisible(R.id.layoutWin));
        activity.findViewById(R.id.btnNewGame).performClick();
        activity.findViewById(R.id.imgNew).performClick();
        idle(100);
        assertEquals(2, tiles(cells(MainActivity.instance)));
        assertEquals(0, MainActivity.score);
    }

    @Test
    public void reopeningResumesAGoodSaveOnly() {
        MainActivity activity = start();
        board(activity.gameView, 2, 2, 4, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        fling(activity, -300, 0);
        int[] played = cells(activity);
        // Finishing and clearing the in-memory history and score makes the next start rely only on
        // preferences.
        activity.finish();
        MainActivity.history.clear();
        MainActivity.score = 0;
        activity = start();
        assertArrayEquals(played, cells(activity));
        // 2+2 and 4+4 merge into 4 and 8, so the restored score is 12.
        assertEquals("012", activity.scoreView.getText().toString());
        assertEquals("BEST 12", activity.bestScoreView.getText().toString());
        assertEquals(2, MainActivity.history.size());

        // an odd value, no move left, fewer than 16 cells, the target reached
        String[] bad = {"3,2,0,0,0,0,0,0,0,0,0,0,0,0,0,0", "8,16,8,16,16,8,16,8,8,16,8,16,16,8,16,8",
                "2,2,0,0", "2048,2,0,0,0,0,0,0,0,0,0,0,0,0,0,0"};
        // Each save is rejected: a new game starts with two tiles and one history entry, and the
        // target stays 32 even though LEVEL is 2048.
        for (String save : bad) {
            activity = resume(save, 40, "40;40;" + save);
            assertEquals(2, tiles(cells(activity)));
            assertEquals(1, MainActivity.history.size());
            assertEquals(32, GameConstants.targetLevel);
        }
    }

    @Test
    public void newLevelTileFliesIntoItsThumbnail() {
        MainActivity activity = start();
        int views = activity.container.getChildCount();
        board(activity.gameView, 4, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        fling(activity, -300, 0);
        // Merging 4s adds one view to the container for the flight; within 2.5 s it is removed
        // again.
        assertEquals(views + 1, activity.container.getChildCount());
        idle(2500);
        assertEquals(views, activity.container.getChildCount());
    }

    @Test
    public void backClosesTheTopLayerThenOffersExit() {
        MainActivity activity = start();
        activity.findViewById(R.id.optMode).performClick();
        // Back first closes the options popup, then the palette, then the new-game panel; on the
        // bare board it opens the exit panel.
        activity.onBackPressed();
        idle(400);
        assertFalse(activity.isVisible(R.id.popupOptions));
        activity.findViewById(R.id.optTheme).performClick();
        activity.onBackPressed();
        assertFalse(activity.isVisible(R.id.layoutPalette));
        activity.findViewById(R.id.btnNewGame).performClick();
        activity.onBackPressed();
        assertFalse(activity.isVisible(R.id.layoutWin));
        activity.onBackPressed();
        assertTrue(activity.isVisible(R.id.layoutWin) && activity.isVisible(R.id.imgExit));
    }
}
