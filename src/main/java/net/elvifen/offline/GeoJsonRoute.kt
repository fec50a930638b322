package net.elvifen.offline

import kotlinx.serialization.Serializable

/**
 * One GeoJSON LineString feature of a route, all of one point type.
 */
@Serializable
data class GeoJsonRoute(
    val id: String,
    val type: String = "Feature",
    val properties: GeoJsonRouteProperties = GeoJsonRouteProperties(),
    val geometry: Geometry = Geometry(),
) {
    @Serializable
    data class Geometry(
        val type: String = "LineString",
        val coordinates: MutableList<List<Double>> = mutableListOf(),
    )
}
