// Stand-in for the ads SDK's internal pi1: only the members this project calls.
package com.google.android.gms.internal.ads;

public class pi1 {
}
