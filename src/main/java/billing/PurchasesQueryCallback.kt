package billing

import app.render.SubscriptionHandler
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.jalrizo.video_intro_maker.model.PurchaseQueryListener

/**
 * Hands the purchases that the handler's billing client found to the listener. A failed query
 * comes with an empty list, which the listener treats as no purchase.
 */
class PurchasesQueryCallback(
    private val handler: SubscriptionHandler,
    private val listener: PurchaseQueryListener
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        listener.returnedPurchases(purchases)
    }
}
