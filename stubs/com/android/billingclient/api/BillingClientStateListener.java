// Stand-in for Google Play Billing's BillingClientStateListener (not served here): told when
// startConnection has finished, or when the connection is lost.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface BillingClientStateListener {
    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    void onBillingServiceDisconnected();
}
