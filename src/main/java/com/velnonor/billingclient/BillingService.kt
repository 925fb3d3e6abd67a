/*
 * Wraps a Play Billing client. The init block connects it, and once setup succeeds, existing
 * subscription and in-app purchases are queried through PurchasesQueryListener. getProductDetails
 * fills a product-details cache keyed by product id, and launchBillingFlow reads that cache, so
 * details must be fetched before a flow can start. busyState stops a second flow from launching
 * until onPurchasesUpdated clears it. Purchase lists go to processPurchaseList on an IO coroutine
 * scope, and only processPurchases calls marked as ownership caches update the per-type purchase
 * state flows.
 */
package com.velnonor.billingclient

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import billing.BillingResponseException
import billing.BillingSubscriptionIdHelper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import v4.PurchasesQueryListener

class BillingService(context: Context) :
    DefaultLifecycleObserver {
    /**
     * SupervisorJob keeps one failed processPurchaseList coroutine from cancelling the scope or
     * its other children.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * True from a launched billing flow until the next onPurchasesUpdated callback;
     * launchBillingFlow does nothing while it is set.
     */
    private val busyState = MutableStateFlow(false)

    private val inAppPurchasesState = MutableStateFlow<List<Purchase>>(emptyList())
    private val subsPurchasesState = MutableStateFlow<List<Purchase>>(emptyList())
    val subsPurchasesFlow: StateFlow<List<Purchase>> = subsPurchasesState.asStateFlow()

    private val purchaseEvents = MutableSharedFlow<Purchase>()
    val purchaseFlow: SharedFlow<Purchase> = purchaseEvents.asSharedFlow()

    /**
     * Maps product id to details. Only getProductDetails writes it, and both launchBillingFlow and
     * the cache check in getProductDetails read it.
     */
    private val productDetailsMap = mutableMapOf<String, ProductDetails>()

    private val maxReadyRetries: Int = 10

    /**
     * Both listeners are property initializers declared above init, so they already exist when
     * init passes them to the client builder and to startConnection.
     */
    private val billingSetupListener: BillingClientStateListener = BillingSetupListener()
    private val purchasesUpdatedListener: PurchasesUpdatedListener = PurchasesUpdatedListener()
    /**
     * Assigned in init; the setup listener only runs after startConnection, so by then the client
     * is set.
     */
    private lateinit var billingClient: BillingClient

    inner class BillingSetupListener : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            val responseCode = billingResult.responseCode
            // Only a successful setup triggers the two purchase queries; any other code is logged
            // and nothing is queried again here.
            if (responseCode == BillingResponseCode.OK) {
                Log.d("_pqr", "onBillingSetupFinished: called")
                billingClient.queryPurchasesAsync(
                    ProductType.SUBS,
                    PurchasesQueryListener(this@BillingService, ProductType.SUBS)
                )
                billingClient.queryPurchasesAsync(
                    ProductType.INAPP,
                    PurchasesQueryListener(this@BillingService, ProductType.INAPP)
                )
            } else {
                val debugMessage = billingResult.debugMessage
                Log.w("BillingService", "BillingResponse: $responseCode $debugMessage")
            }
        }

        override fun onBillingServiceDisconnected() {
            Log.d("_pqr", "onBillingServiceDisconnected called")
            Log.d("BillingService", "[_packageInApp] onBillingServiceDisconnected: ")

        }
    }

    inner class PurchasesUpdatedListener : com.velnonor.billingclient.PurchasesUpdatedListener {
        override fun onPurchasesUpdated(
            billingResult: BillingResult,
            list: MutableList<Purchase>?
        ) {
            val responseCode: Int = billingResult.responseCode
            // Non-OK results, including a user cancel, are only logged. Purchases reach
            // processPurchases with a null type and ownershipCache false, so the state flows stay
            // unchanged.
            if (responseCode == BillingResponseCode.OK) {
                Log.d("_pqr", "onPurchasesUpdated: size -> ${list?.size}")
                processPurchases(null, list, false)
            } else {
                val debugMessage: String = billingResult.debugMessage
                Log.w("BillingService", "BillingResponse: $responseCode $debugMessage")
            }
            // Cleared on every callback, success or failure, which is what lets launchBillingFlow
            // start another flow.
            busyState.value = false
        }
    }

    init {
        val inAppPurchasesFlow: StateFlow<List<Purchase>> = inAppPurchasesState.asStateFlow()

        val billingClientBuilder =
            BillingClient.newBuilder(context).setListener(purchasesUpdatedListener)
        // The builder requires pending purchases to be enabled before build can create the client.
        billingClientBuilder.enablePendingPurchases()
        billingClient = billingClientBuilder.build()
        billingClient.startConnection(this@BillingService.billingSetupListener)
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * Suspends until Play answers. Returns normally only on OK; otherwise it throws
     * BillingResponseException with the response code and debug message.
     */
    suspend fun acknowledgePurchase(purchase: Purchase) {
        val purchaseToken = purchase.purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken).build()
        val acknowledgePurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        val response: BillingResult = acknowledgePurchaseResult
        if (response.responseCode == BillingResponseCode.OK) {
            return
        }
        val debugMessage = response.debugMessage
        Log.w(
            "BillingService",
            "BillingResponse: ${response.responseCode} $debugMessage"
        )
        throw BillingResponseException(response.responseCode, response.debugMessage)
    }

    suspend fun consumePurchase(purchase: Purchase) {
        // Throws IllegalArgumentException when the purchase has no token, before the client is
        // called.
        val purchaseToken: String = purchase.purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken).build()
        billingClient.consumePurchase(consumeParams)
    }

    suspend fun getProductDetails(
        list: List<String>,
        productType: String
    ): List<ProductDetails> {
        val map = productDetailsMap
        // It is a cache hit only when every requested id is cached, and results then follow the
        // request order; an empty request is always a hit and returns an empty list. Example: with
        // A and B cached, [B, A] returns [B, A], but [A, C] queries Play for both A and C.
        if (map.keys.containsAll(list)) {
            return list.mapNotNull { map[it] }
        }
        val list2 = ArrayList<QueryProductDetailsParams.Product>(
            list.size
        )
        for (productId in list) {
            val builder: QueryProductDetailsParams.Product.Builder =
                QueryProductDetailsParams.Product.newBuilder()
            builder.setProductId(productId)
            builder.setProductType(productType)
            // The check runs after the first product's builder is set up, so any call with this
            // type throws before a query is made.
            if ("first_party" == productType) {
                throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
            }
            list2.add(builder.build())
        }
        val productDetailsParams: QueryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(list2).build()

        // Waits up to about 5.5 s for the connection; a timeout throws a plain Exception, not
        // BillingResponseException.
        if (!this.isReady()) {
            throw Exception("Billing service initialization error.")
        }
        val productDetailsResponse = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(productDetailsParams)
        }
        val billingResult = productDetailsResponse.billingResult
        val responseCode2 = billingResult.responseCode
        if (responseCode2 != BillingResponseCode.OK) {
            val debugMessage = billingResult.debugMessage
            Log.w(
                "BillingService",
                "BillingResponse: $responseCode2 $debugMessage"
            )
            throw BillingResponseException(
                billingResult.responseCode,
                billingResult.debugMessage
            )
        }
        // A null list counts as empty. Returned products follow Play's order and can omit unknown
        // ids, unlike the cache-hit path.
        val list3 = productDetailsResponse.productDetailsList ?: emptyList()
        for (productDetails in list3) {
            productDetailsMap[productDetails.productId] = productDetails
        }
        return list3
    }

    // Polls the client up to maxReadyRetries + 1 times, 500 ms apart.
    suspend fun isReady(): Boolean {
        val max = maxReadyRetries
        var attempt = 0
        val delayMillis = 500L
        // A negative retry count returns false without checking the client.
        if (max < 0) {
            return false
        }
        // With maxReadyRetries 10, a client that is ready on the first check returns true after
        // one 500 ms wait. A client that never becomes ready is checked at attempts 0 to 10, and
        // false comes back after 11 waits, about 5.5 s.
        while (true) {
            val client = this.billingClient
            if (client.isReady) {
                delay(delayMillis)
                break
            }
            delay(delayMillis)
            if (attempt == max) {
                return false
            }
            attempt++
        }
        return true
    }

    fun launchBillingFlow(activity: FragmentActivity, productId: String) {
        if (busyState.value) {
            return
        }

        // Details must already be cached by getProductDetails; an unknown id returns silently and
        // leaves busyState false.
        val productDetail = productDetailsMap[productId]
        if (productDetail != null) {
            if (productDetail.productType == ProductType.SUBS
            ) {
                val detailsParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail)
                // Subscription flows need an offer token, taken from the offer that
                // BillingSubscriptionIdHelper picks for these details.
                detailsParams.setOfferToken(
                    BillingSubscriptionIdHelper
                        .getSubscriptionOfferToken(productDetail).offerToken
                )
                val params =
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(detailsParams.build()))
                        .build()
                billingClient.launchBillingFlow(activity, params)
            } else {
                val detailsParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail)
                val params =
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(detailsParams.build()))
                        .build()
                Log.d("xyz", "launchBillingFlow: detailsParams: $productDetail")
                Log.d("xyz", "launchBillingFlow: Opening flow...")
                billingClient.launchBillingFlow(activity, params)
            }
            // Set whatever the launch result is; only onPurchasesUpdated resets it.
            busyState.value = true
        }
    }

    fun processPurchases(
        type: String?,
        purchases: List<Purchase>?,
        ownershipCache: Boolean,
    ) {
        Log.d("_pqr", "processPurchase size -> ${purchases?.size} | type -> $type")
        // Null or empty input returns early, so the purchase state flows keep their previous lists
        // rather than being emptied.
        if (purchases.isNullOrEmpty()) {
            Log.w("BillingService", "null purchase list")
            return
        }

        // Runs asynchronously; the state update below happens on the caller's thread and can land
        // before processPurchaseList finishes.
        coroutineScope.launch {
            processPurchaseList(purchases, this@BillingService)
        }

        if (ownershipCache) {
            // Only SUBS and INAPP types are cached; a null type, as passed from
            // onPurchasesUpdated, never updates either flow.
            if (type == ProductType.SUBS) {
                subsPurchasesState.value = purchases
            } else if (type == ProductType.INAPP) {
                inAppPurchasesState.value = purchases
            }
        }
    }
}
