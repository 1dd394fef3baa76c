/*
 * Turns a fling into one of four directions and, unless the game is over, slides and merges the
 * GameView's 4x4 tile grid that way, animating each step through the activity's anim layer and
 * adding merged values to the score. Every case scans each line from the edge that tiles move
 * toward, pulls the nearest non-empty tile into an empty slot or merges it with an equal one, and
 * sets hasMoved. A move that changed the grid adds a random tile and rechecks the game state; the
 * fling is always reported as handled.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.fragment.app.SwipeDirection;

import com.meldatia.game.puzzle2048.GameView;
import com.meldatia.game.puzzle2048.MainActivity;

public final class SwipeListener extends GestureDetector.SimpleOnGestureListener {
    public final GameView view;


    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x_start = e1.getX();
        float y_start = e1.getY();
        float x_end = e2.getX();
        float y_end = e2.getY();
        // Swipe angle in degrees, 0 pointing right and counting counter-clockwise
        double angle = ((Math.atan2(y_start - y_end, x_end - x_start) + Math.PI) * 180.0 / Math.PI + 180.0) % 360.0;
        int swipeDirection;
        if (androidx.activity.result.AngleRange.contains(angle, 45.0F, 135.0F)) {
            swipeDirection = 1; // Swipe UP
        } else if (!androidx.activity.result.AngleRange.contains(angle, 0.0F, 45.0F) && !androidx.activity.result.AngleRange.contains(angle, 315.0F, 360.0F)) {
            if (androidx.activity.result.AngleRange.contains(angle, 225.0F, 315.0F)) {
                swipeDirection = 2; // Swipe DOWN
            } else {
                swipeDirection = 3; // Swipe LEFT
            }
        } else {
            swipeDirection = 4; // Swipe RIGHT
        }

        if (!view.gameOver) {
            Tile[][] tiles = view.tiles;
            boolean hasMoved = false;

            // SwipeDirection.caseOf turns the swipe value into the case number; case 0 packs rows
            // toward column 0, case 1 toward column 3, case 2 packs columns toward row 0 and case
            // 3 toward row 3.
            switch (SwipeDirection.caseOf(swipeDirection)) {
                case 0:
                    for (int r = 0; r < 4; ++r) {
                        for (int c = 0; c < 4; ++c) {
                            // Finds the nearest non-empty tile past c; the break below stops at
                            // that tile whatever happens, so tiles further out wait for a later
                            // pass.
                            for (int cc = c + 1; cc < 4; ++cc) {
                                if (tiles[r][cc].getNum() > 0) {
                                    if (tiles[r][c].getNum() <= 0) {
                                        // moveTile gets the source tile and the target tile, then
                                        // the source row, target row, source column and target
                                        // column; it is called before the numbers change.
                                        MainActivity.instance.animLayer.moveTile(tiles[r][cc], tiles[r][c], r, r, cc, c);
                                        tiles[r][c].setNum(tiles[r][cc].getNum());
                                        tiles[r][cc].setNum(0);
                                        // Stepping c back makes the loop revisit this slot, so the
                                        // tile just moved can still merge with the next one: the
                                        // row 0,2,2,0 becomes 4,0,0,0, with 4 added to the score.
                                        c--;
                                        hasMoved = true;
                                    } else if (tiles[r][c].sameNum(tiles[r][cc])) {
                                        MainActivity.instance.animLayer.moveTile(tiles[r][cc], tiles[r][c], r, r, cc, c);
                                        // After a merge, c is not stepped back, so the doubled
                                        // tile is not merged again in the same move: 2,2,4,0 gives
                                        // 4,4,0,0, not 8.
                                        tiles[r][c].setNum(tiles[r][c].getNum()*2);
                                        tiles[r][cc].setNum(0);
                                        MainActivity.instance.addScore(tiles[r][c].getNum());
                                        hasMoved = true;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    break;
                    // Mirror of case 0, scanning from column 3 downward; c++ is the revisit step
                    // here.
                    case 1:
                    for (int r = 0; r < 4; ++r) {
                        for (int c = 3; c >= 0; --c) {
                            for (int cc = c - 1; cc >= 0; --cc) {
                                if (tiles[r][cc].getNum() > 0) {
                                    if (tiles[r][c].getNum() <= 0) {
                                        MainActivity.instance.animLayer.moveTile(tiles[r][cc], tiles[r][c], r, r, cc, c);
                                        tiles[r][c].setNum(tiles[r][cc].getNum());
                                        tiles[r][cc].setNum(0);
                                        c++;
                                        hasMoved = true;
                                    } else if (tiles[r][c].sameNum(tiles[r][cc])) {
                                        MainActivity.instance.animLayer.moveTile(tiles[r][cc], tiles[r][c], r, r, cc, c);
                                        tiles[r][c].setNum(tiles[r][c].getNum()*2);
                                        tiles[r][cc].setNum(0);
                                        MainActivity.instance.addScore(tiles[r][c].getNum());
                                        hasMoved = true;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    break;
                    // Same scheme along columns, with r as the target slot and rr scanning past
                    // it.
                    case 2:
                    for (int c = 0; c < 4; ++c) {
                        for (int r = 0; r < 4; ++r) {
                            for (int rr = r + 1; rr < 4; ++rr) {
                                if (tiles[rr][c].getNum() > 0) {
                                    if (tiles[r][c].getNum() <= 0) {
                                        MainActivity.instance.animLayer.moveTile(tiles[rr][c], tiles[r][c], rr, r, c, c);
                                        tiles[r][c].setNum(tiles[rr][c].getNum());
                                        tiles[rr][c].setNum(0);
                                        r--;
                                        hasMoved = true;
                                    } else if (tiles[r][c].sameNum(tiles[rr][c])) {
                                        MainActivity.instance.animLayer.moveTile(tiles[rr][c], tiles[r][c], rr, r, c, c);
                                        tiles[r][c].setNum(tiles[r][c].getNum()*2);
                                        tiles[rr][c].setNum(0);
                                        MainActivity.instance.addScore(tiles[r][c].getNum());
                                        hasMoved = true;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    break;
                    case 3:
                    for (int c = 0; c < 4; ++c) {
                        for (int r = 3; r >= 0; --r) {
                            for (int rr = r - 1; rr >= 0; --rr) {
                                if (tiles[rr][c].getNum() > 0) {
                                    if (tiles[r][c].getNum() <= 0) {
                                        MainActivity.instance.animLayer.moveTile(tiles[rr][c], tiles[r][c], rr, r, c, c);
                                        tiles[r][c].setNum(tiles[rr][c].getNum());
                                        tiles[rr][c].setNum(0);
                                        r++;
                                        hasMoved = true;
                                    } else if (tiles[r][c].sameNum(tiles[rr][c])) {
                                        MainActivity.instance.animLayer.moveTile(tiles[rr][c], tiles[r][c], rr, r, c, c);
                                        tiles[r][c].setNum(tiles[r][c].getNum() * 2);
                                        tiles[rr][c].setNum(0);
                                        MainActivity.instance.addScore(tiles[r][c].getNum());
                                        hasMoved = true;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }

            // A swipe that changed nothing is followed by no new tile and no state check.
            if (hasMoved) {
                view.addRandomTile();
                view.checkGameState();
            }
        }

        return true;
    }

    public SwipeListener(GameView view) {
        this.view = view;
    }
}
