/*
 * Holds a store subscription order for JSON exchange: order token, package name and store are
 * required, while the three trailing fields default to null.
 */
package org.tallemex.api.model.subscription

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionData(
    val order_token: String,
    val package_name: String,
    val store: String,
    val initial_period: String? = null,
    val offer_id: String? = null,
    val order_id: String? = null,
) {
    companion object {
        const val STORE_PLAY = "play"
    }
}
