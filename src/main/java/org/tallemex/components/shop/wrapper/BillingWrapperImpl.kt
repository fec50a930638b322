/*
 * Wraps the Play BillingClient. It connects on construction, retries dropped connections with a
 * growing delay, merges in-app and subscription purchases into one LiveData result, acknowledges
 * unacknowledged purchases, and tells weakly held callbacks when billing becomes ready or a
 * purchase arrives. A successful setup notifies the callbacks and then fetches purchases. A
 * purchase update acknowledges the new purchases, refetches without acknowledging again, and
 * forwards each purchase to the callbacks. The reconnect job and its delay are shared between the
 * disconnect handler and the setup handler, which resets them.
 */
package org.tallemex.components.shop.wrapper

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.repository.settings.SettingsRepository
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Acts as the client's purchase listener and as its connection listener, so every billing event
 * comes back into this class.
 */
class BillingWrapperImpl(
    application: Application,
    private val analytics: AnalyticsComponent,
    private val settings: SettingsRepository
) : BillingWrapper, PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Receives either an Error carrying a response code or a Success carrying the merged purchase
     * list, posted from any thread.
     */
    private val purchasesLiveData = MutableLiveData<BillingWrapper.Purchases>()
    private val client: BillingClient = BillingClient
        .newBuilder(application)
        .enablePendingPurchases()
        .setListener(this)
        .build()
    /**
     * Starts connecting as soon as the wrapper is built, so callers never trigger the first
     * connection themselves.
     */
    init {
        connect()
    }
    private fun connect() {
        Timber.d("Connecting the billing client.")
        // Skips startConnection while the client is already connected.
        if (!client.isReady) {
            client.startConnection(this)
        }
    }
    private val callbacks = mutableListOf<WeakReference<BillingWrapper.BillingWrapperCallback>>()

    override val purchases: LiveData<BillingWrapper.Purchases> get() {
        return purchasesLiveData
    }

    /**
     * Setup calls this with acknowledge true; onPurchasesUpdated passes false because it has
     * already launched acknowledgements for the new purchases.
     */
    private fun fetchPurchases(acknowledge: Boolean = true) {
        if (!client.isReady) {
            // Posts an error at once instead of querying a client that is not connected.
            purchasesLiveData.postValue(BillingWrapper.Error(101010))
            return
        }
        // Both lists stay null until their own query succeeds, which is how publishResults knows
        // when both answers are in.
        var successInapp: List<Purchase>? = null
        var successSub: List<Purchase>? = null
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) {
                result, purchases ->
            if (result.isSuccessful) {
                successInapp = purchases
                publishResults(successInapp, successSub, acknowledge)
            } else {
                // If one query fails, its list stays null, so only this error is posted and no
                // Success follows for this fetch.
                publishError(result)
            }
        }
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) {
                result, purchases ->
            if (result.isSuccessful) {
                successSub = purchases
                publishResults(successInapp, successSub, acknowledge)
            } else {
                publishError(result)
            }
        }
    }

    private fun publishError(result: BillingResult) {
        Timber.w("Failed to compile list of purchases: ${result.debugMessage}")
        purchasesLiveData.postValue(BillingWrapper.Error(result.responseCode))
    }

    private fun publishResults(successInapp: List<Purchase>?, successSub: List<Purchase>?, acknowledge: Boolean) {
        // Returns until both queries have answered; for example, if INAPP answers first, SUBS is
        // still null and nothing is posted until SUBS answers.
        if (successInapp == null || successSub == null) return
        // In-app purchases come first, then subscriptions; 2 in-app and 1 subscription give a list
        // of 3.
        val purchases = successInapp.toMutableList().also { it.addAll(successSub) }
        Timber.d("Publishing ${purchases.size} purchases.")
        if (acknowledge) {
            // Acknowledgements run asynchronously, so the list is posted without waiting for them
            // to finish.
            purchases.filter { !it.isAcknowledged }.forEach(::acknowledgePurchase)
        }
        purchasesLiveData.postValue(BillingWrapper.Success(purchases))
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        // Runs in GlobalScope on the IO dispatcher, so the work is not tied to any lifecycle; the
        // suspending acknowledgePurchase extension is awaited here.
        GlobalScope.launch (Dispatchers.IO){
            val acknowledgeParams = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            val acknowledgeResult = client.acknowledgePurchase(acknowledgeParams)
            if (acknowledgeResult.isSuccessful) {
                Timber.d("Acknowledged purchase ${purchase.products.first()}")
            } else {
                Timber.w("Failed to acknowledge purchase ${purchase.products.first()}: ${acknowledgeResult.debugMessage}")
            }
        }
    }

    /**
     * Drops callbacks whose owners were garbage collected but leaves their empty references in the
     * list.
     */
    private val activeCallbacks
        get() = callbacks.mapNotNull { weakCallback ->
            weakCallback.get()
        }

    /**
     * Saves the metadata before launching the flow, so it is stored before any purchase result can
     * arrive. apply only adds logging and analytics; the launch result is returned unchanged.
     */
    override fun startPurchase(activity: Activity, params: BillingFlowParams, data: BillingWrapper.PurchaseMetadata): BillingResult {
        Timber.d("Launching billing flow: $data")
        settings.lastPurchaseMetadata = data
        return client.launchBillingFlow(activity, params).apply {
            if (!isSuccessful) {
                val firebase = FirebaseCrashlytics.getInstance()
                firebase.log("Product purchase failure ${this.responseCode} (${this.debugMessage})")
                firebase.recordException(Exception("Product purchase failed"))
                Timber.w("Product purchase failed: ${this.responseCode} (${this.debugMessage})")
                analytics.trackEvent(
                    AnalyticsEvents.StoreDebug.purchaseStartFailed("${this.debugMessage}(${this.responseCode})")
                )
            } else {
                analytics.trackEvent(
                    AnalyticsEvents.StoreDebug.purchaseStartSucceeded()
                )
            }
        }
    }

    /**
     * Suspends until the details arrive, logs each product as JSON on success, and returns the
     * result whether or not it succeeded.
     */
    override suspend fun getProductDetails(productDetailsParams: QueryProductDetailsParams): ProductDetailsResult {
        val result = client.queryProductDetails(productDetailsParams)
        if (result.billingResult.isSuccessful) {
            result.productDetailsList?.map { it.toDebugString() }?.forEach {
                Timber.d("$it")
            }
        } else {
            Timber.w("Failed to get SKU details: ${result.billingResult.debugMessage}")
        }
        return result
    }

    /**
     * Adds a callback only if no live callback equals it, and calls onBillingReady at once if the
     * client is already connected, so a late registrant still hears about readiness.
     */
    override fun registerCallback(callback: BillingWrapper.BillingWrapperCallback) {
        val activeCallbacks = this.activeCallbacks
        if (activeCallbacks.none { it == callback }) {
            callbacks.add(WeakReference(callback))
        }
        if (client.isReady) {
            callback.onBillingReady()
        }
    }

    override fun unregisterCallback(callback: BillingWrapper.BillingWrapperCallback) {
        // Removes only the first reference that still points to an equal callback.
        callbacks.firstOrNull { it.get() == callback }?.let {
            callbacks.remove(it)
        }
    }

    /**
     * The result code is not checked; a null list skips acknowledgement and notification but still
     * triggers the refetch.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Only unacknowledged purchases are acknowledged and tracked, and a purchase with no
        // products is tracked as "?".
        purchases?.filter { !it.isAcknowledged }?.forEach {
            acknowledgePurchase(it)
            analytics.trackEvent(
                AnalyticsEvents.StoreDebug.purchaseSucceeded(it.products.firstOrNull() ?: "?")
            )
        }
        // Refreshes the LiveData with the full purchase set without starting a second round of
        // acknowledgements.
        fetchPurchases(false)
        // Every purchase in the update, acknowledged or not, goes to each live callback.
        purchases?.forEach { newPurchase ->
            this.activeCallbacks.forEach { callback ->
                callback.onNewPurchase(newPurchase)
            }
        }
    }

    private var reconnectingJob: Job? = null
    /**
     * Current backoff in milliseconds, starting at 5000.
     */
    private var delay = minReconnectDelay
    override fun onBillingServiceDisconnected() {
        Timber.d("Billing disconnected. Trying to reconnect.")
        reconnectWithRetryBackOff()
    }

    private fun reconnectWithRetryBackOff() {
        Timber.d("Billing disconnected. Trying to reconnect.")
        // While a retry is waiting or running, further disconnects are ignored, so at most one
        // reconnect job exists.
        if (reconnectingJob?.isActive == true) {
            // Reconnecting request was already queued, ignore.
            Timber.d("Reconnecting already queued. Ignoring new request.")
            return
        }
        reconnectingJob = GlobalScope.launch (Dispatchers.IO){
            // Waits 5000, then 10000, then 20000 ms; after that, 20000 > 20000 is false, so the
            // delay stays at 20000. Another attempt starts only when onBillingServiceDisconnected
            // fires again.
            delay(min(delay, maxReconnectDelay))
            if (maxReconnectDelay > delay) {
                delay *= 2
            }
            connect()
        }
    }

    /**
     * Cancels any pending retry and restores the 5000 ms delay, so the next disconnect starts
     * backing off from the minimum.
     */
    private fun resetReconnectionLogicOnConnectionSuccess() {
        reconnectingJob?.cancel()
        reconnectingJob = null
        delay = minReconnectDelay
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On success, the order is: reset the backoff, notify the callbacks, then fetch purchases
        // with acknowledgement on.
        if (billingResult.isSuccessful) {
            Timber.d("Billing is ready.")
            resetReconnectionLogicOnConnectionSuccess()
            this.activeCallbacks.forEach { callback ->
                callback.onBillingReady()
            }
            fetchPurchases()
        } else {
            // Setup failure posts Error(-1); no retry is scheduled from here.
            purchasesLiveData.postValue(BillingWrapper.Error(-1))
            Timber.w("Billing initialization has failed: ${billingResult.debugMessage}")
        }
    }
    /**
     * Only the OK response code counts as success; every other code is treated as a failure.
     */
    private val BillingResult.isSuccessful
        get() = responseCode == BillingClient.BillingResponseCode.OK
    /**
     * Builds a JSON string for debug logs only. The subscriptionOfferDetails key is added only
     * when the product has a non-null offer list.
     */
    private fun ProductDetails.toDebugString(): String {
        return JSONObject().apply {
            put("productId", this@toDebugString.productId)
            put("productType", this@toDebugString.productType)
            put("description", this@toDebugString.description)
            put("title", this@toDebugString.title)
            put("name", this@toDebugString.name)
            this@toDebugString.subscriptionOfferDetails?.map {
                JSONObject().apply {
                    put("offerToken", it.offerToken)
                    put("offerTags", JSONArray().apply { it.offerTags.forEach { this.put(it) } })
                    put("pricingPhases", JSONArray().apply {
                        it.pricingPhases.pricingPhaseList.map {
                            JSONObject().apply {
                                put("billingCycleCount", it.billingCycleCount)
                                put("billingPeriod", it.billingPeriod)
                                put("formattedPrice", it.formattedPrice)
                                put("priceAmountMicros", it.priceAmountMicros)
                                put("priceCurrencyCode", it.priceCurrencyCode)
                                put("recurrenceMode", it.recurrenceMode)
                            }
                        }.forEach { this.put(it) }
                    })
                }
            }?.let { offers ->
                put("subscriptionOfferDetails", JSONArray().apply { offers.forEach { this.put(it) } })
            }
        }.toString()
    }

    /**
     * Backoff bounds in milliseconds: 5000 minimum and 20000 maximum.
     */
    companion object {
        const val minReconnectDelay = 1000L * 5
        const val maxReconnectDelay = 1000L * 20
    }
}
