// Stand-in for the ads SDK's internal ys0: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class ys0 {
}
