// Stand-in for the ads SDK's internal co0: only the members this project calls.
package com.google.android.gms.internal.ads;

public interface co0 {
    void zza(Object obj);
}
