// Stand-in for the ads SDK's internal ii1: only the members this project calls.
package com.google.android.gms.internal.ads;

public interface ii1 {
    Object zzb();
}
