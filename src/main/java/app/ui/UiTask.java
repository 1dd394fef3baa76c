/*
 * Runs one of four UI updates picked by action: hide the popups, clear modeAnimating, show the
 * score, or start the help animation, which also covers any unknown value.
 */
package app.ui;

import com.meldatia.game.puzzle2048.MainActivity;

public final class UiTask implements Runnable {
    public final int action;
    public final MainActivity activity;


    public final void run() {
        switch (action) {
            case 0:
                activity.hideViews(activity.popupIds);
                break;
            case 1:
                activity.modeAnimating = false;
                break;
            case 2:
                // %03d pads to at least three digits: 7 shows as 007, while 1234 stays 1234.
                activity.scoreView.setText(String.format("%03d", MainActivity.score));
                break;
            case 3:
                activity.helpAnimation.start();
                break;
            default:
                activity.helpAnimation.start();
                break;
        }
    }

    public UiTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
