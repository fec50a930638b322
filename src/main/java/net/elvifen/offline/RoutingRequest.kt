package net.elvifen.offline

import kotlinx.serialization.Serializable

@Serializable
data class RoutingRequest (
    val coordinates: List<Point>,
    val profile_hint: String = "easy",
    val surface_profile: String = "paved",
    val avoid_tram_tracks: Boolean = true,
    val with_motor: Boolean = false,
    val use_ferries: Boolean = true,
    val use_shortcuts: Boolean = true,
    val reroute_to_first_coordinates: Boolean = false,
    val use_bike_sharing_hire: Boolean?,
    val use_bike_sharing_return: Boolean?,
    val bike_sharing_hire_stations: List<Point> = emptyList(),
    val bike_sharing_return_stations: List<Point> = emptyList()
)
