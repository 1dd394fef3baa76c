/*
 * Builds one object per zzb call and chooses what to build from the code a. Each case casts the
 * provider b to the type it needs and takes a value from it: a Context, a zzj, a Set, a Map or a
 * generic zzb result. It then wraps that value in a new instance. So a and b must be paired at
 * construction, and a mismatch fails with ClassCastException only when zzb runs.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzbo;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class o00 implements ii1 {
    public final int a;
    public final oi1 b;

    /**
     * Arguments are stored in the reverse order: the provider goes to b and the case code i goes
     * to a.
     */
    public o00(oi1 provider, int i) {
        this.a = i;
        this.b = provider;
    }

    @Override
    public final Object zzb() {
        oi1 provider = this.b;
        int kind = this.a;
        // Cases are grouped by provider type. fz-backed cases read a Context via a(), cz cases
        // read a zzj, and mi1 cases read a Set. The rest call the generic zzb and cast its result.
        switch (kind) {
            case 0: {
                Context context = ((fz) provider).a();
                return new hx0(context, zzt.zzt().zzb());
            }
            case 1: {
                Context context = ((fz) provider).a();
                return new zzbo(context);
            }
            case 2: {
                String value = (String) provider.zzb();
                return new cv(value);
            }
            case 3: {
                zzj utils = ((cz) provider).zzb();
                return new w00(utils, 0);
            }
            case 4: {
                zzj utils = ((cz) provider).zzb();
                return new w00(utils, 1);
            }
            case 5: {
                bg0 bg0Value = (bg0) provider.zzb();
                return new x00(bg0Value, 0);
            }
            case 6: {
                bg0 bg0Value = (bg0) provider.zzb();
                return new y00(0, bg0Value);
            }
            case 7: {
                Context context = ((fz) provider).a();
                return new z00(context);
            }
            case 8: {
                ys0 ys0Value = (ys0) provider.zzb();
                return new a10(ys0Value);
            }
            case 9: {
                // Case 9 reaches through n00's field a, itself an fz, for the Context. It passes
                // the z20 from jt.q(...).p() instead of a provider value.
                z20 p = jt.q(((fz) ((n00) provider).a).a()).p();
                return new y00(1, p);
            }
            case 10: {
                Context context = (Context) provider.zzb();
                return new a10(context);
            }
            case 11: {
                bg0 bg0Value = (bg0) provider.zzb();
                return new x00(bg0Value, 1);
            }
            case 12: {
                sm smValue = (sm) provider.zzb();
                return new xm(smValue.a);
            }
            case 13: {
                zs0 source = ((n30) provider).a();
                JSONObject json = null;
                try {
                    // If source.z is not valid JSON, the exception is swallowed and null is
                    // returned.
                    json = new JSONObject(source.z);
                } catch (JSONException unused) {
                }
                return json;
            }
            case 14: {
                // m20 pairs two providers: a supplies the Context, and b supplies a kt0 whose
                // field f goes into the kt.
                m20 pair = (m20) provider;
                Context context = ((fz) pair.a).a();
                kt0 kt0Value = ((p40) pair.b).a();
                kt ktValue = new kt(context, kt0Value.f);
                return new c30(ktValue);
            }
            case 15: {
                Map map = ((ki1) provider).zzb();
                return new g30(map);
            }
            case 16: {
                t50 t50Value = (t50) provider.zzb();
                return new r30(t50Value);
            }
            case 17:
                // Case 17 returns the z10 result as is, without wrapping it.
                return ((z10) provider).zzb();
            case 18: {
                Set set = ((mi1) provider).zzb();
                return new u40(set);
            }
            case 19: {
                Set set = ((mi1) provider).zzb();
                return new i50(set);
            }
            case 20: {
                Set set = ((mi1) provider).zzb();
                return new n50(set);
            }
            case 21: {
                Set set = ((mi1) provider).zzb();
                return new t50(set);
            }
            case 22: {
                Set set = ((mi1) provider).zzb();
                return new w50(set);
            }
            case 23: {
                Set set = ((mi1) provider).zzb();
                return new c60(set);
            }
            case 24: {
                Set set = ((mi1) provider).zzb();
                return new e60(set);
            }
            case 25: {
                Set set = ((mi1) provider).zzb();
                return new l60(set);
            }
            case 26: {
                Set set = ((mi1) provider).zzb();
                return new d70(set);
            }
            case 27: {
                Set set = ((mi1) provider).zzb();
                return new h70(set);
            }
            case 28: {
                Set set = ((mi1) provider).zzb();
                return new k70(set);
            }
            // default serves 29 and any other code, including negative ones. So an unknown a
            // yields a p70, provided b is an mi1.
            default: {
                Set set = ((mi1) provider).zzb();
                return new p70(set);
            }
        }
    }
}
