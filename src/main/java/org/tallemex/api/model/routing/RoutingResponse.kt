/*
 * Holds one routing result read from JSON keys of the same names. It has nine non-null values,
 * such as distance, duration, climb and versions, and five nullable extras.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutingResponse(
    val binary: String,
    val distance_in_meters: Int,
    val estimated_duration_in_seconds: Int,
    val total_climb_m: Float,
    val total_descent_m: Float,
    val routing_version: String,
    val map_timestamp: String,
    val map_version: Int,
    val profile: String,
    val parts: List<RoutingPart>?,
    val route: Map<String, Any>?,
    val preview: Boolean?,
    val bike_sharing_hire: BikeStation?,
    val bike_sharing_return: BikeStation?
)
