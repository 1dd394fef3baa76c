/*
 * Feeds a grid of mode thumbnails. Position i shows thumbs[i] and answers with modeIds[i], so the
 * two arrays must be parallel and modeIds at least as long as thumbs. Each cell is a square of the
 * given side.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meldatia.game.puzzle2048.MainActivity;

/**
 * One size x size thumbnail per game mode; the current mode's cell is marked by its background.
 */
public final class ModeAdapter extends BaseAdapter {
    public final MainActivity activity;
    public final int[] thumbs;
    public final String[] modeIds;
    public final String gameMode;
    public final int size;

    public final int getCount() {
        // The count follows thumbs, not modeIds.
        return thumbs.length;
    }

    public final Object getItem(int position) {
        return modeIds[position];
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call; convertView is never reused.
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // Padding is a tenth of the side on each edge, so a 120 px cell has 12 px padding and
        // leaves 96 px for the image.
        int pad = size / 10;
        view.setPadding(pad, pad, pad, pad);
        view.setImageResource(thumbs[position]);
        // The current mode's cell gets opaque green and the others stay transparent; a null
        // gameMode marks no cell.
        view.setBackgroundColor(modeIds[position].equals(gameMode) ? 0xff00aa00 : 0);
        return view;
    }

    public ModeAdapter(MainActivity activity, int[] thumbs, String[] modeIds, String gameMode, int size) {
        this.activity = activity;
        this.thumbs = thumbs;
        this.modeIds = modeIds;
        this.gameMode = gameMode;
        this.size = size;
    }
}
