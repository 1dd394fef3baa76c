/*
 * An image view that shows one grid cell. setNum stores the value and picks a color level from it,
 * and updateImage draws the image for that level from the current mode's tile set; merges compare
 * tiles with sameNum.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import com.meldatia.game.puzzle2048.MainActivity;
import com.meldatia.game.puzzle2048.R;

import app.game.GameConstants;

public final class Tile extends ImageView {
    public int num = 0;
    public int color = 0;
    public static final int NO_COLOR = 0;

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public ImageView getLabel() {
        return this;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int n) {
        this.num = n;
        // An empty value resets the level to 0 and redraws at once; a positive value only sets the
        // level, so the new image appears after the next updateImage call.
        if (n <= 0) {
            this.setColor(NO_COLOR);
            this.updateImage();
        } else {
            this.setColor(Tile.levelOf(n));
        }

    }

    public final void updateImage() {
        // The level indexes the mode's image array, so index 0 serves empty cells, and the array
        // must have entries for levels up to 12.
        setImageResource(GameConstants.getTileImages(MainActivity.gameMode)[getColor()]);
        // tile background drawable
        setBackgroundResource(R.drawable.cell);
    }

    public final boolean sameNum(Tile other) {
        return this.getNum() == other.getNum();
    }


    /**
     * Maps 2, 4, 8 and so on up to 4096 onto levels 1 to 12; any other value, such as 8192 or 3,
     * falls to the default of 1.
     */
    public static int levelOf(int value) {
        int level = 1;
        switch(value) {
            case 2:
                level = 1;
                break;
            case 4:
                level = 2;
                break;
            case 8:
                level = 3;
                break;
            case 16:
                level = 4;
                break;
            case 32:
                level = 5;
                break;
            case 64:
                level = 6;
                break;
            case 128:
                level = 7;
                break;
            case 256:
                level = 8;
                break;
            case 512:
                level = 9;
                break;
            case 1024:
                level = 10;
                break;
            case 2048:
                level = 11;
                break;
            case 4096:
                level = 12;
                break;
            default:
        }

        return level;
    }

    public Tile(Context context) {
        super(context);
        // tile background drawable
        this.setBackgroundResource(R.drawable.cell);
        this.setNum(0);
    }

    public Object clone(){
        Tile t = new Tile(getContext());
        // The copy gets the same value, and through setNum the same level.
        t.setNum(getNum());
        return t;
    }
}
