/*
 * Holds the routing settings for a custom route as a Moshi-mapped data class whose snake_case
 * property names are the JSON keys.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomRouteOptions(
    val coordinates: List<RoutingPoint>,
    val profile_hint: String,
    val surface_profile: String,
    val avoid_tram_tracks: Boolean,
    val with_motor: Boolean,
    val use_shortcuts: Boolean,
    val reroute_to_first_coordinates: Boolean
)
