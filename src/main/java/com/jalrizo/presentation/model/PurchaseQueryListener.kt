/*
 * Receives the Purchase list that a billing query returns.
 */
package com.jalrizo.presentation.model

import com.android.billingclient.api.Purchase

interface PurchaseQueryListener{
    fun returnedPurchases(purchases: List<Purchase>)
}
