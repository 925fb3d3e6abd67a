/*
 * Receives Play Billing callbacks for SubscriptionHandler. Purchase updates are handed to the
 * handler's coroutine scope, and SKU detail results are appended to the handler's list.
 */
package app.render

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.launch
import java.util.ArrayList

// Kind 0 listens for purchase updates; the other kinds receive SKU detail query results.
class PurchaseListener(
    private val handler: SubscriptionHandler,
    private val kind: Int
) : PurchasesUpdatedListener, SkuDetailsResponseListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val billingManager = handler
        // A response code of 0 means OK. Any other code, or a null list, drops the update.
        if (billingResult.responseCode == 0 && list != null) {
            val it = list.iterator()
            while (it.hasNext()) {
                val purchase = it.next()
                // Each purchase gets its own coroutine on the handler's scope, so handlePurchase
                // runs off the callback thread and several purchases may be handled at the same
                // time.
                billingManager.scope.launch {
                    billingManager.handlePurchase(purchase)
                }
            }
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {
        // Both kinds pass successful results to updateSkuDetails, which appends them, so
        // subscription and in-app details end up in one list.
        when (kind) {
            1 -> {
                val billingManager = handler
                if (billingResult.responseCode == 0) {
                    billingManager.updateSkuDetails(list as ArrayList<SkuDetails>)
                }
            }
            else -> {
                val billingManager = handler
                if (billingResult.responseCode == 0) {
                    billingManager.updateSkuDetails(list as ArrayList<SkuDetails>)
                }
            }
        }
    }
}
