// Stand-in for the ads SDK's internal helper pj0: only the members this project calls.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

/**
 * Objects and fields are each written as an id, a length and then the content.
 */
public final class pj0 {
    public static <T> T g(T obj) {
        if (obj == null) throw new NullPointerException("null reference");
        return obj;
    }

    public static int i0(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void I0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void b0(Parcel parcel, int fieldId, String value) {
        int start = i0(parcel, fieldId);
        parcel.writeString(value);
        I0(parcel, start);
    }

    public static void Y(Parcel parcel, int fieldId, int value) {
        int start = i0(parcel, fieldId);
        parcel.writeInt(value);
        I0(parcel, start);
    }

    /**
     * A record of a billing call that failed: why, which operation and its response code.
     */
    public static String m0(int reason, int op, billing.StoreResult result) {
        return "failure reason=" + reason + " op=" + op + " code=" + result.responseCode;
    }

    public static String D0(int op) {
        return "success op=" + op;
    }
}
