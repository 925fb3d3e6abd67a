// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx, not served here): the suspend
// form of BillingClient.acknowledgePurchase, resumed with the result the listener receives.
package com.android.billingclient.api

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { continuation ->
        acknowledgePurchase(params, AcknowledgePurchaseResponseListener { result ->
            if (continuation.isActive) {
                continuation.resume(result)
            }
        })
    }
