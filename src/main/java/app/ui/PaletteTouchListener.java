/*
 * Turns a touch on a palette view into a background colour by reading the matching pixel of the
 * decoded palette bitmap, then updating the shared colour, the stored preference and the
 * container.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.game.GameConstants;

import com.meldatia.game.puzzle2048.MainActivity;
import com.meldatia.game.puzzle2048.R;

/**
 * A touch on the w x h palette takes the colour under the finger as the new background.
 */
public final class PaletteTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final ImageView palette;
    public final int w;
    public final int h;
    public final Bitmap bitmap;

    public final boolean onTouch(View v, MotionEvent event) {
        // The touch is clamped into the w x h view and then scaled to bitmap pixels, so x 300 on a
        // 600 px wide view over a 200 px bitmap reads column 100; clamping keeps getPixel inside
        // the bitmap.
        int x = Math.max(0, Math.min(w - 1, (int) event.getX())) * bitmap.getWidth() / w;
        int y = Math.max(0, Math.min(h - 1, (int) event.getY())) * bitmap.getHeight() / h;
        int color = bitmap.getPixel(x, y);
        GameConstants.bkgColor = color;
        // Stored under BKG_COLOR so the choice can be read back later.
        MainActivity.putIntPref("BKG_COLOR", color);
        activity.container.setBackgroundColor(color);
        return true;
    }

    public PaletteTouchListener(MainActivity activity, ImageView palette, int w, int h) {
        this.activity = activity;
        this.palette = palette;
        this.w = w;
        this.h = h;
        // The palette is decoded once here rather than on every touch; w and h must be nonzero for
        // the scaling.
        bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.palette);
    }
}
