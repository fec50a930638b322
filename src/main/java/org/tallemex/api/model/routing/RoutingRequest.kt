/*
 * Describes a routing request: the coordinates to route through and a preview flag. Defaults cover
 * the profile, surface, motor, shortcut, tram-track and bike-sharing options.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonClass

/**
 * Only coordinates and preview lack defaults, so JSON input must supply both. Property names are
 * used as JSON keys unchanged.
 */
@JsonClass(generateAdapter = true)
data class RoutingRequest(
    val coordinates: List<RoutingPoint>,
    val preview: Boolean,
    val profile_hint: String = "string",
    val bike_profile: String = "citybike",
    val surface_profile: String = "paved",
    val with_motor: Boolean = false,
    val use_shortcuts: Boolean = true,
    val avoid_tram_tracks: Boolean = true,
    val reroute_to_first_coordinates: Boolean = true,
    val bike_sharing_providers: Set<String>? = null,
    val bike_sharing_hire_stations: List<BikeStation> = emptyList(),
    val bike_sharing_return_stations: List<BikeStation> = emptyList(),
    val use_bike_sharing_hire: Boolean = false,
    val use_bike_sharing_return: Boolean = false,
)
