/*
 * Rebuilds one of two value types from a parcel. The kind fixed at construction picks the result
 * type and what field id 2 holds: a count for kind 7, a second string otherwise. The reader
 * expects a leading int, which it ignores, then a payload length, then fields that each begin with
 * an id and a byte length.
 */
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.NamedCount;
import app.parcel.StringPair;

/**
 * Reads back what pj0 wrote: kind 7 builds NamedCount, kind 6 StringPair. Fields with unknown ids
 * are skipped.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        in.readInt();
        // end is an absolute position, the payload length added to the position right after that
        // length, so the loop stops at this object's last byte.
        int end = in.readInt() + in.dataPosition();
        String first = null;
        String second = null;
        int count = 0;
        while (in.dataPosition() < end) {
            int id = in.readInt();
            // next lets every field be skipped by its stated length, whether it was read, ignored
            // or only partly consumed.
            int next = in.readInt() + in.dataPosition();
            if (id == 1) {
                first = in.readString();
            } else if (id == 2 && kind == 7) {
                count = in.readInt();
            } else if (id == 2) {
                second = in.readString();
            }
            in.setDataPosition(next);
        }
        // Jumping to end leaves the parcel at whatever was written after this object, so several
        // objects can be read in a row.
        in.setDataPosition(end);
        // Any kind other than 7 yields a StringPair, with fields left null or 0 when their id
        // never appeared.
        return kind == 7 ? new NamedCount(first, count) : new StringPair(first, second);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 7 ? new NamedCount[size] : new StringPair[size];
    }
}
