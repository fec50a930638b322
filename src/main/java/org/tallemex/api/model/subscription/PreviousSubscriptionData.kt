/*
 * Holds purchased products and a store name that defaults to "play".
 */
package org.tallemex.api.model.subscription

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreviousSubscriptionData(
    val purchases: List<Product>,
    val store: String = "play"
)
