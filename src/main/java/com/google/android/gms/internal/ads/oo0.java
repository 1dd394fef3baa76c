/*
 * Adds a "pvid" string and a "pvid_s" integer under a "pii" child of the object passed to a. That
 * object is a Bundle when the kind code is 0 and a JSONObject otherwise. Nothing is written when
 * the id is null or empty or the value is -1.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.internal.util.zze;

import org.json.JSONException;
import org.json.JSONObject;

public final class oo0 implements bq0 {
    public final int a;
    public final String b;
    public final int c;

    /**
     * Parameter order differs from field order: value becomes c, kind becomes a, id becomes b.
     */
    public oo0(int value, int kind, String id) {
        this.a = kind;
        this.b = id;
        this.c = value;
    }

    @Override // com.google.android.gms.internal.ads.bq0
    public final void a(Object obj) {
        switch (this.a) {
            case 0:
                Bundle bundle = (Bundle) obj;
                String optString = this.b;
                int i = this.c;
                if (!TextUtils.isEmpty(optString) && i != -1) {
                    Bundle piiBundle = app.util.BundleUtils.getChildBundle(bundle, "pii");
                    // The child is stored under "pii" again, so the values written next land in
                    // bundle whether or not getChildBundle returned an already attached bundle.
                    bundle.putBundle("pii", piiBundle);
                    piiBundle.putString("pvid", optString);
                    piiBundle.putInt("pvid_s", i);
                    return;
                }
                return;
            default:
                JSONObject jSONObject = (JSONObject) obj;
                int i2 = this.c;
                String str2 = this.b;
                if (!TextUtils.isEmpty(str2) && i2 != -1) {
                    try {
                        JSONObject pii = zzbu.zzf(jSONObject, "pii");
                        pii.put("pvid", str2);
                        pii.put("pvid_s", i2);
                    } catch (JSONException e) {
                        zze.zzb("Failed putting gms core app set ID info.", e);
                        return;
                    }
                }
                return;
        }
    }
}
