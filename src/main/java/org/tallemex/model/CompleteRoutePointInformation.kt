/*
 * Tags a route coordinate with its route type; the marker flag defaults to false.
 */
package org.tallemex.model

import com.mapbox.mapboxsdk.geometry.LatLng

data class CompleteRoutePointInformation(
    val type: CalculatedRoute.Type,
    val latLng: LatLng,
    val isMarkerPoint: Boolean = false
)
