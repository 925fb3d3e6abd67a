// Stand-in for Google Play Billing's SkuDetailsResponseListener (not served here): receives the
// result of querySkuDetailsAsync (a null list unless the response code is OK).
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList);
}
