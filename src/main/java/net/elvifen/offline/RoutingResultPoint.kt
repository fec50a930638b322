/*
 * Immutable value holding one routing result point's position, type and elevation.
 */
package net.elvifen.offline

data class RoutingResultPoint(
    val lat: Double,
    val lon: Double,
    val endsType: PointType,
    val elevation: Double,
)
