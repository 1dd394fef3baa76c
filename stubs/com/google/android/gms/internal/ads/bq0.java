// Stand-in for the ads SDK's internal bq0: only the members this project calls.
package com.google.android.gms.internal.ads;

public interface bq0 {
    void a(Object obj);
}
