// Stand-in for the ads SDK's internal bg0: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class bg0 {
}
