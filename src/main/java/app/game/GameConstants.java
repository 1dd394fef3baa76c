/*
 * Holds mutable static layout values and the tile artwork tables that the game screens read and
 * write. Nothing is per instance, so every reader sees the last value written.
 */
package app.game;

import com.meldatia.game.puzzle2048.R;

/**
 * Sizes, colours and the win target shared by the activity, the board and its layers, and the
 * tile images of each game mode.
 */
public final class GameConstants {
    public static int bkgColor;
    public static int tileSize;
    public static int screenHeight;
    public static int boardSize;
    public static int availableHeight;
    /**
     * The tile value that wins: 32 on a new game, else the LEVEL pref (2048 or 4096).
     */
    public static int targetLevel;

    public static final String[] modes = new String[]{ "number", "dots" };
    /**
     * modeIds is the same array object as modes, so a write through either one shows in both.
     */
    public static final String[] modeIds = modes;
    /**
     * Parallel to modes: index 0 is the number mode's thumbnail, index 1 the dots mode's.
     */
    public static final int[] modeThumbs = new int[]{ R.drawable.number_11, R.drawable.dots_11 };

    /**
     * Index 0 is the empty cell, 1 to 12 the tiles 2 to 4096. An unknown mode gets the default.
     */
    public static int[] getTileImages(String mode) {
        // equals is called on the literal, so a null mode falls through to the number images.
        if ("dots".equals(mode)) {
            return new int[]{ R.drawable.tile_empty, R.drawable.dots_1, R.drawable.dots_2, R.drawable.dots_3,
                    R.drawable.dots_4, R.drawable.dots_5, R.drawable.dots_6, R.drawable.dots_7, R.drawable.dots_8,
                    R.drawable.dots_9, R.drawable.dots_10, R.drawable.dots_11, R.drawable.dots_12 };
        }
        // Each call builds a new array, so a caller may change it without affecting others; index
        // n shows the tile of value 2 to the n, so index 11 is 2048.
        return new int[]{ R.drawable.tile_empty, R.drawable.number_1, R.drawable.number_2, R.drawable.number_3,
                R.drawable.number_4, R.drawable.number_5, R.drawable.number_6, R.drawable.number_7, R.drawable.number_8,
                R.drawable.number_9, R.drawable.number_10, R.drawable.number_11, R.drawable.number_12 };
    }
}
