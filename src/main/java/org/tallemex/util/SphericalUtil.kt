package org.tallemex.util

import com.esri.core.geometry.Point
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Great-circle geometry on esri points (x = longitude, y = latitude, in degrees). Distances in meters,
 * headings in degrees clockwise from north.
 */
object SphericalUtil {

    private const val EARTH_RADIUS_M = 6371009.0

    /** The point reached from [from] after [distance] meters with the initial [heading]. */
    fun computeOffset(from: Point, distance: Double, heading: Double): Point {
        val d = distance / EARTH_RADIUS_M
        val h = Math.toRadians(heading)
        val lat1 = Math.toRadians(from.y)
        val lng1 = Math.toRadians(from.x)
        val lat2 = asin(sin(lat1) * cos(d) + cos(lat1) * sin(d) * cos(h))
        val lng2 = lng1 + atan2(sin(h) * sin(d) * cos(lat1), cos(d) - sin(lat1) * sin(lat2))
        return Point(normalizeLongitude(Math.toDegrees(lng2)), Math.toDegrees(lat2))
    }

    /**
     * The point from which [distance] meters with the initial [heading] lead to [to]. Where no such point
     * exists (a heading that cannot reach [to]'s latitude), the point [distance] meters behind [to].
     */
    fun computeOffsetOrigin(to: Point, distance: Double, heading: Double): Point {
        val d = distance / EARTH_RADIUS_M
        val h = Math.toRadians(heading)
        val lat2 = Math.toRadians(to.y)
        val lng2 = Math.toRadians(to.x)
        // sin(lat2) = sin(lat1) cos(d) + cos(lat1) sin(d) cos(h), solved for lat1
        val a = cos(d)
        val b = sin(d) * cos(h)
        val r = sqrt(a * a + b * b)
        val ratio = sin(lat2) / r
        if (r == 0.0 || ratio > 1.0 || ratio < -1.0) {
            return computeOffset(to, distance, heading + 180.0)
        }
        val phi = atan2(b, a)
        val lat1 = listOf(asin(ratio) - phi, PI - asin(ratio) - phi, -PI - asin(ratio) - phi)
            .firstOrNull { it >= -PI / 2 && it <= PI / 2 }
            ?: return computeOffset(to, distance, heading + 180.0)
        val lng1 = lng2 - atan2(sin(h) * sin(d) * cos(lat1), cos(d) - sin(lat1) * sin(lat2))
        return Point(normalizeLongitude(Math.toDegrees(lng1)), Math.toDegrees(lat1))
    }

    /** The initial heading of the great circle from [from] to [to], in [-180, 180). */
    fun computeHeading(from: Point, to: Point): Double {
        val lat1 = Math.toRadians(from.y)
        val lat2 = Math.toRadians(to.y)
        val dLng = Math.toRadians(to.x - from.x)
        val heading = atan2(sin(dLng) * cos(lat2), cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng))
        return normalizeLongitude(Math.toDegrees(heading))
    }

    /** The great-circle distance between [from] and [to] in meters. */
    fun computeDistanceBetween(from: Point, to: Point): Double {
        val lat1 = Math.toRadians(from.y)
        val lat2 = Math.toRadians(to.y)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(to.x - from.x)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS_M * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }

    private fun normalizeLongitude(degrees: Double): Double {
        return ((degrees + 180.0) % 360.0 + 360.0) % 360.0 - 180.0
    }
}
