// Stand-in for the ads SDK's internal zzj: only the members this project calls.
package com.google.android.gms.ads.internal.util;

public final class zzj {
}
