/*
 * Writes a name and a count into a Parcel as fields 1 and 2, between pj0.i0 and pj0.I0; reading
 * back goes through the shared ParcelCreator built with 7.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.pj0;

import parcelable.ParcelableBase;

public final class NamedCount extends ParcelableBase {
    public final String name;
    public final int count;

    public void writeToParcel(Parcel dest, int flags) {
        // The value returned by i0 must be handed to I0 once both fields are written.
        int start = pj0.i0(dest, 20293);
        pj0.b0(dest, 1, this.name);
        pj0.Y(dest, 2, this.count);
        pj0.I0(dest, start);
    }

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public static final Parcelable.Creator<NamedCount> CREATOR = new androidx.activity.result.ParcelCreator(7);
}
