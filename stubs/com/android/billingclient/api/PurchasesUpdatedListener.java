// Stand-in for Google Play Billing's PurchasesUpdatedListener (not served here): told the outcome
// of a launched purchase flow (the BillingClient stand-in always reports USER_CANCELED, null list).
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}
