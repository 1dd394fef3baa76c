// Stand-in for Google Play Billing (no Play Store here): only what this project calls.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store describes it in JSON: productIds (or productId), purchaseState, ...
 */
public final class Purchase {
    public final JSONObject c;

    /**
     * Takes only the JSON text; Play Billing's Purchase also takes a signature.
     */
    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /**
     * The purchased product ids.
     */
    public List<String> a() {
        List<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) for (int i = 0; i < array.length(); i++) ids.add(array.optString(i));
        else if (c.has("productId")) ids.add(c.optString("productId"));
        return ids;
    }
}
