/*
 * Tests an angle against a half-open range, so two ranges sharing a bound never both match.
 */
package androidx.activity.result;

public final class AngleRange {
    /**
     * True when angle lies in [from, to).
     */
    public static boolean contains(double angle, float from, float to) {
        return angle >= from && angle < to;
    }
}
