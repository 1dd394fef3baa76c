// Stand-in for the ads SDK's internal oi1: only the members this project calls.
package com.google.android.gms.internal.ads;

public interface oi1 {
    Object zzb();
}
