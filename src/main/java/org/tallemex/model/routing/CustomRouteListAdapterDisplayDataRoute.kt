/*
 * Carries one route row as a subtype of CustomRouteListAdapterDisplayData, with distance, duration
 * and elevation already formatted as text and the route kept serialized.
 */
package org.tallemex.model.routing

data class CustomRouteListAdapterDisplayDataRoute(
    val uuid: String,
    val name: String,
    val previewUrl: String?,
    val formattedDistanceMeters: String,
    val formattedDurationSeconds: String,
    val formattedElevationGainMeters: String,
    val formattedElevationLossMeters: String,
    val serializedRoute: String,
    val showSeparator: Boolean,
    val isActiveForUser: Boolean,
    val isInactiveOverlay: Int?): CustomRouteListAdapterDisplayData()
