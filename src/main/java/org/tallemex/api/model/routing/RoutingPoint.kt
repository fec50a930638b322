/*
 * A latitude/longitude pair with an optional title, carried as JSON.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutingPoint(
    val lat: Double,
    val lon: Double,
    val title: String? = null
)
