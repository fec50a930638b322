package org.tallemex.model

import com.mapbox.mapboxsdk.geometry.LatLng
import net.elvifen.offline.PointType

fun CalculatedRoute.segmentsToMarkerList(): List<CompleteRoutePointInformation>? {
    val segments = this.segments
    if (segments.isEmpty()) return emptyList()

    val markerList = mutableListOf<CompleteRoutePointInformation>()
    var startType: CalculatedRoute.Type? = null
    segments.forEachIndexed { index, element ->
        if (element.type != CalculatedRoute.Type.UNDEFINED) {
            // add a marker at the start of each segment whose type differs from the previous one
            if (startType != element.type && index != 0) {
                markerList.add(CompleteRoutePointInformation(
                        element.type,
                        LatLng(element.points.first().latitude, element.points.first()
                                .longitude),
                        true))
            }
            startType = element.type
        }
    }
    return markerList
}

fun segmentTypeFromOfflineLib(type: PointType): CalculatedRoute.Type {
    return when(type) {
        PointType.BIKE -> CalculatedRoute.Type.BIKE
        PointType.FERRY -> CalculatedRoute.Type.FERRY
        PointType.BIKE_TUNNEL -> CalculatedRoute.Type.BIKE
        PointType.FOOT -> CalculatedRoute.Type.FOOT
        PointType.MANUAL -> CalculatedRoute.Type.UNDEFINED
        PointType.NONE -> CalculatedRoute.Type.UNDEFINED
    }
}

fun LatLngEle.distanceTo(other: LatLngEle): Double {
    val a = LatLng(latitude, longitude)
    val b = LatLng(other.latitude, other.longitude)

    return a.distanceTo(b)

}
