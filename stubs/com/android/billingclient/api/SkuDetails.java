// Stand-in for Google Play Billing's SkuDetails (not served here): a product read from its JSON.
// Keys: "productId", "type" ("subs" or "inapp"), "price" (display text, e.g. "$1.99"), "title",
// "description", "subscriptionPeriod" and "freeTrialPeriod" (ISO-8601 periods such as "P1M";
// "" when absent, as for an in-app product).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(@NonNull String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    @NonNull
    public String getSku() {
        return json.optString("productId");
    }

    @NonNull
    public String getType() {
        return json.optString("type");
    }

    @NonNull
    public String getPrice() {
        return json.optString("price");
    }

    @NonNull
    public String getTitle() {
        return json.optString("title");
    }

    @NonNull
    public String getDescription() {
        return json.optString("description");
    }

    @NonNull
    public String getSubscriptionPeriod() {
        return json.optString("subscriptionPeriod");
    }

    @NonNull
    public String getFreeTrialPeriod() {
        return json.optString("freeTrialPeriod");
    }

    @NonNull
    public String getOriginalJson() {
        return originalJson;
    }

    @NonNull
    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
