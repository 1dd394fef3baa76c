/*
 * Carries two strings and writes them into a Parcel as fields 1 and 2, between pj0.i0 and pj0.I0;
 * its CREATOR is the shared ParcelCreator built with 6.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.pj0;

import parcelable.ParcelableBase;

public final class StringPair extends ParcelableBase {
    public final String first;
    public final String second;

    public void writeToParcel(Parcel dest, int flags) {
        int start = pj0.i0(dest, 20293);
        pj0.b0(dest, 1, first);
        pj0.b0(dest, 2, second);
        pj0.I0(dest, start);
    }

    public StringPair(String s1, String s2) {
        first = s1;
        second = s2;
    }

    public static final Parcelable.Creator<StringPair> CREATOR = new androidx.activity.result.ParcelCreator(6);
}
