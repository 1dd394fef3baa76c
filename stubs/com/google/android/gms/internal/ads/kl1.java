// Stand-in for the ads SDK's internal kl1: only the members this project calls.
package com.google.android.gms.internal.ads;

public final class kl1 {
}
