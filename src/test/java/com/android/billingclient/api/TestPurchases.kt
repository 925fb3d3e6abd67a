package com.android.billingclient.api

/**
 * Test-only hook into the billing stand-in: makes the store report a purchase the user owns.
 * Production code cannot reach it (the stand-in's store is package-private).
 */
object TestPurchases {
    fun own(skuType: String, sku: String, acknowledged: Boolean = false) {
        val json = """{"productId":"$sku","purchaseToken":"token-$sku","purchaseState":1,""" +
            """"acknowledged":$acknowledged,"autoRenewing":true}"""
        BillingClient.addOwnedPurchase(skuType, Purchase(json, "signature"))
    }

    /** The next purchase flow the app launches completes with a purchase instead of being cancelled. */
    fun completeNextFlow() {
        BillingClient.completeNextFlow = true
    }

    fun clear() {
        BillingClient.clearOwnedPurchases()
        BillingClient.completeNextFlow = false
    }

    fun owned(skuType: String): List<Purchase> = BillingClient.ownedPurchases[skuType].orEmpty()
}
