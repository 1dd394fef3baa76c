/*
 * Puts a value on the activity's best-score label when posted to the UI thread; any kind other
 * than 6 does nothing when run.
 */
package app.tasks;

import com.meldatia.game.puzzle2048.MainActivity;

/**
 * Shows a value once it runs on the view's thread; kind 6 is the best score.
 */
public final class ScoreUpdater implements Runnable {
    public final int value;
    public final int kind;
    public final MainActivity activity;

    public final void run() {
        if (kind == 6) {
            // With value 512 the label reads BEST 512.
            activity.bestScoreView.setText("BEST " + value);
        }
    }

    public ScoreUpdater(int value, int kind, MainActivity activity) {
        this.value = value;
        this.kind = kind;
        this.activity = activity;
    }
}
