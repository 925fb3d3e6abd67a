/*
 * Callback through which implementers receive a list of Play Billing Purchase objects.
 */
package com.jalrizo.video_intro_maker.model

import com.android.billingclient.api.Purchase

interface PurchaseQueryListener {
    fun returnedPurchases(purchases: List<Purchase>)
}
