package androidx.activity.result;

public final class c_2 {
    /**
     * True when angle lies in [from, to).
     */
    public static boolean a(double angle, float from, float to) {
        return angle >= from && angle < to;
    }
}
