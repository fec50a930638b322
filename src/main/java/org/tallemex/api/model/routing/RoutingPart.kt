/*
 * Data class with two integer measures and a type string.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutingPart(
    val distance_in_meters: Int,
    val duration_in_seconds: Int,
    val type: String
)
