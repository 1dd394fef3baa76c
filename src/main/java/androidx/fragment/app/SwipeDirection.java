/*
 * Turns a 1-based swipe direction into a 0-based case by subtracting one, so 3 gives 2.
 */
package androidx.fragment.app;

public final class SwipeDirection {
    /**
     * Swipe direction 1 up, 2 down, 3 left, 4 right to SwipeListener's cases 0 to 3: toward row 0,
     * row 3, column 0 and column 3.
     */
    public static int caseOf(int direction) {
        return direction - 1;
    }
}
