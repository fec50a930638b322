/*
 * Tests whether a geometry intersects an area given as a polygon, a circle around a LatLng, or map
 * bounds. The last two are converted to Esri polygons and passed to the first overload, which runs
 * the local intersects operator in WGS 84.
 */
package org.tallemex.util

import com.esri.core.geometry.Geometry
import com.esri.core.geometry.OperatorIntersects
import com.esri.core.geometry.Point
import com.esri.core.geometry.Polygon
import com.esri.core.geometry.SpatialReference
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import org.tallemex.createPolygon
import org.tallemex.mapbox.toLocation

/**
 * Test for arcgis polygon intersections.
 */
object IntersectionUtil {

    fun isIntersecting(geometry: Geometry, polygon: Polygon): Boolean {
        val spatialReference = SpatialReference.create(4326) // WGS 84

        return OperatorIntersects.local().execute(polygon, geometry, spatialReference, null)
    }

    fun isIntersecting(geometry: Geometry, latLng: LatLng, radius: Int): Boolean {
        val polygon = latLng.toLocation().createPolygon(radius.toDouble())

        return isIntersecting(geometry, polygon)
    }

    fun isIntersecting(geometry: Geometry, bounds: LatLngBounds): Boolean {
        // Corners are added north-west, north-east, south-east, south-west. Esri polygon paths
        // close implicitly, so the first corner is not repeated.
        val polygon = Polygon().apply {
            with(bounds) {
                startPath(northWest.toPoint())
                lineTo(northEast.toPoint())
                lineTo(southEast.toPoint())
                lineTo(southWest.toPoint())
            }
        }
        return isIntersecting(geometry, polygon)
    }

    /**
     * Esri points take x then y, so longitude comes first.
     */
    private fun LatLng.toPoint() = Point(longitude, latitude)
}
