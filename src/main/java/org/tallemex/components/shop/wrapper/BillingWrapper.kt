/*
 * Declares a billing contract. Purchases are observed as LiveData that holds either a Success list
 * or an Error, and registered callbacks hear when billing is ready and when a new purchase
 * arrives. startPurchase launches the flow for an activity and returns a BillingResult directly,
 * while product details come from a suspending query. PurchaseMetadata carries the sku, period and
 * optional offer id, and converts to and from JSON.
 */
package org.tallemex.components.shop.wrapper

import android.app.Activity
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import org.json.JSONException
import org.json.JSONObject

interface BillingWrapper {
    val purchases: LiveData<Purchases>

    fun registerCallback(callback: BillingWrapperCallback)
    fun unregisterCallback(callback: BillingWrapperCallback)

    fun startPurchase(
            activity: Activity,
            params: BillingFlowParams,
            data: PurchaseMetadata): BillingResult

    suspend fun getProductDetails(productDetailsParams: QueryProductDetailsParams): ProductDetailsResult

    interface BillingWrapperCallback {
        fun onBillingReady()

        fun onNewPurchase(purchase: Purchase)
    }

    sealed class Purchases
    class Success(val purchases: List<Purchase>) : Purchases()
    class Error(errorCode: Int): Purchases()

    data class PurchaseMetadata(
            val sku: String,
            val period: String,
            val offerId: String?
    ) {
        companion object {
            /**
             * Period values in ISO 8601 duration form: one month and one year.
             */
            const val MONTHLY = "P1M"
            const val YEARLY = "P1Y"

            @JvmStatic
            fun fromJson(jsonString: String): PurchaseMetadata? {
                return try {
                    val json = JSONObject(jsonString)
                    val sku = json.optString("sku").takeUnless {
                        it.isBlank()
                    }
                    val period = json.optString("period").takeUnless {
                        it.isBlank()
                    }
                    val offerId = json.optString("offerId").takeUnless {
                        it.isBlank()
                    }
                    if (sku != null && period != null)
                        PurchaseMetadata(sku, period, offerId)
                    else null
                } catch (ignored: JSONException) {
                    null
                }
            }
        }

        fun toJson(): JSONObject {
            return JSONObject().let {
                it.put("sku", sku)
                it.put("period", period)
                // When offerId is null, put removes the key, and fromJson reads a missing key back
                // as null. put returns the same object, so let yields it.
                it.put("offerId", offerId)
            }
        }
    }
}
