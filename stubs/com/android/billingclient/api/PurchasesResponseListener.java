// Stand-in for Google Play Billing's PurchasesResponseListener (not served here): receives the
// owned purchases that queryPurchasesAsync found (an empty list when there are none).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases);
}
