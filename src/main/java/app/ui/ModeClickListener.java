/*
 * Handles a tap in the mode list by looking up the mode at that position. Tapping the current mode
 * only hides the options; any other mode is saved under MODE and the activity is recreated.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.meldatia.game.puzzle2048.MainActivity;

import app.game.GameConstants;

public final class ModeClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String clickedMode = GameConstants.modes[position];
        if (MainActivity.gameMode.equals(clickedMode)){
            activity.hideOptions(null); // hide only
        } else {
            MainActivity.putStringPref("MODE", clickedMode);
            activity.recreate();
        }
    }

    public ModeClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
