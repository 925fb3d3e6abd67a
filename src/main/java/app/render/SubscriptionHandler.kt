/*
 * Connects to Play Billing as soon as it is constructed. Once setup succeeds, it queries four
 * subscription SKUs and one in-app SKU, and PurchaseListener gathers their details into
 * skuDetailsList, which is published through skuDetailsLive. Purchase updates come back through a
 * PurchaseListener of kind 0, which launches handlePurchase on scope. handlePurchase acknowledges
 * the purchase, records it in the repository and shows a message on the main thread.
 */
package app.render

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsLogger
import app.repository.UserRepo
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.jalrizo.video_intro_maker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class SubscriptionHandler(val context: Context, private val repository: UserRepo, private val messenger: Toaster) {

    /**
     * This is the scope PurchaseListener uses to launch handlePurchase, so purchase handling
     * starts on the Default dispatcher.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Property initializers run before the init block below, so the client exists by the time
     * startBillingConnection uses it.
     */
    var billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(PurchaseListener(this, 0))
        .enablePendingPurchases()
        .build()
    var skuDetailsList: ArrayList<SkuDetails> = ArrayList()
    /**
     * Holds null until the first details arrive. After that it holds the same list instance as
     * skuDetailsList.
     */
    val skuDetailsLive = MutableLiveData<ArrayList<SkuDetails>?>(null)
    /**
     * Counts disconnects since the last successful setup.
     */
    private var reconnectAttempts = 0

    init {
        startBillingConnection()
    }

    suspend fun handlePurchase(purchase: Purchase) {
        // Pending purchases and purchases that are already acknowledged are ignored.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            ackKnowledgePurchase(purchase)

            repository.handlePurchase(purchase)

            // The message is shown on the main thread, because this method is launched from the
            // Default scope.
            withContext(Dispatchers.Main) {
                try {
                    val string = context.getString(R.string.purchase_success)
                    messenger.showMessage(string, 5000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    suspend fun ackKnowledgePurchase(purchase: Purchase): BillingResult {
        val params = AcknowledgePurchaseParams.newBuilder()
        params.setPurchaseToken(purchase.purchaseToken)

        // acknowledgePurchase here is the suspending billing extension, and it runs on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(params.build())
        }
    }

    private fun startBillingConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Response code 0 means OK. A successful setup resets the retry counter and starts
                // both SKU queries.
                if (billingResult.responseCode == 0) {
                    reconnectAttempts = 0
                    querySubsItems(mutableListOf(
                        "com.jalrizo.video_intro_maker.weekly_pack",
                        "com.jalrizo.video_intro_maker.monthly_pack",
                        "com.jalrizo.video_intro_maker.quarterly_pack",
                        "com.jalrizo.video_intro_maker.yearly_pack"
                    ), "subs", 1)
                    // The kind value selects the listener branch; kinds 1 and 2 both append their
                    // results to the same list.
                    querySubsItems(mutableListOf(
                        "com.jalrizo.video_intro_maker.lifetime_pack"
                    ), "inapp", 2)
                }
            }

            override fun onBillingServiceDisconnected() {
                // The check happens before the increment. Disconnects with counts 0 through 4 each
                // retry, so there are five retries, and the sixth consecutive disconnect logs an
                // error instead.
                if (reconnectAttempts < 5) {
                    startBillingConnection()
                } else {
                    AnalyticsLogger.reportError("failed to connect to billing!!")
                }
                reconnectAttempts++
            }
        })
    }

    private fun querySubsItems(skuList: MutableList<String>, skuType: String, kind: Int) {
        val params = SkuDetailsParams.newBuilder()
        params.setType(skuType)
        params.setSkusList(skuList)
        billingClient.querySkuDetailsAsync(params.build(), PurchaseListener(this, kind))
    }

    fun updateSkuDetails(skuDetails: ArrayList<SkuDetails>) {
        // New details are appended without removing duplicates, so each completed query adds to
        // the list.
        skuDetails.forEach { sku -> skuDetailsList.add(sku) }
        // setValue must run on the main thread for LiveData. Assigning the same list instance
        // again still notifies observers.
        skuDetailsLive.value = skuDetailsList
    }
}
