/*
 * Holds one routing request as serializable data: a list of points plus routing options, most with
 * defaults, and two derived views that split the points into latitude and longitude lists.
 */
package net.elvifen.offline

import kotlinx.serialization.Serializable

/**
 * The two bike-sharing flags are nullable but have no default, so every constructor call must pass
 * them, even as null.
 */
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
    val bike_sharing_return_stations: List<Point> = emptyList(),
    val vias_sides: List<Int> = emptyList(),
    val segments_weightings: List<Double> = emptyList(),
    val segments_elevation_weightings: List<Double> = emptyList(),
    val vias_ids: List<String> = emptyList(),
    val vias_lats: List<Double> = emptyList(),
    val vias_lons: List<Double> = emptyList(),
    val start_side: Int = 0,
    val end_side: Int = 0,
    val start_angle: Double = -1.0,
    val end_angle: Double = -1.0,
    val directional: Boolean = false,
    val start_angle_cutoff: Double = 0.0,
    val end_angle_cutoff: Double = 0.0,
    val max_time: Int? = null,
    val max_distance: Int? = null
) {
    /**
     * This is recomputed on every access and keeps the order of coordinates, so lats[i] and
     * lons[i] belong to the same point; empty coordinates give an empty list.
     */
    val lats: List<Double> get() = coordinates.map { it.lat }
    /**
     * This is built the same way as lats, so both lists always have equal length.
     */
    val lons: List<Double> get() = coordinates.map { it.lon }
}
