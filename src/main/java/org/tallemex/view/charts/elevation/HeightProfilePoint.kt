/*
 * Holds one elevation sample at a latitude and longitude, with flags and optional mutable text
 * describing its role.
 */
package org.tallemex.view.charts.elevation

data class HeightProfilePoint(
    val latitude: Double,
    val longitude: Double,
    val elevation: Int,
    val isStartPoint: Boolean = false,
    val isEndPoint: Boolean = false,
    val isCurrentLocation: Boolean = false,
    var text: String? = null,
    val useSecondaryColor: Boolean = false,
)
