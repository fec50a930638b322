/*
 * Describes one route section: length, duration, type and destination points.
 */
package net.elvifen.offline

import kotlinx.serialization.Serializable

/**
 * Serialized keys match these snake_case property names, so renaming one changes the format.
 */
@Serializable
data class RoutingResultPart(
    val distance_in_meters: Double,
    val duration_in_seconds: Int,
    val type: String,
    val destination: Point,
    val destination_on_route: Point,
    val index: Double
)
