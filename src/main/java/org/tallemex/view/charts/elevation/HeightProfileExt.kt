/*
 * Converts height profile points to Android locations for geographic distance and gives each chart
 * point cubic Bezier control points derived from its neighbours' pixel positions.
 */
package org.tallemex.view.charts.elevation

import android.graphics.PointF
import android.location.Location
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

internal fun HeightProfilePoint.distanceTo(other: HeightProfilePoint) =
    asLocation().distanceTo(other.asLocation())

internal fun HeightProfilePoint.asLocation() = Location("hp").also {
    it.latitude = latitude
    it.longitude = longitude
    it.altitude = elevation.toDouble()
}

/**
 * Computes the bezier control points between each point and its predecessor,
 * keeping both control points within the horizontal half-way mark.
 */
internal fun List<InternalHeightProfilePoint>.addControlPoints(smoothness: Float) {
    var lastCp2XSlope = 0f
    var lastCp2YSlope = 0f

    forEachIndexed { i, hp ->
        val lastHp = getOrNull(i - 1)
        val nextHp = getOrNull(i + 1) ?: hp

        // The first point gets no control points; slopes start at zero, so the second point's
        // first control point sits on the first point.
        if (lastHp != null) {
            val distLastHpToCurrentHp = hp.getChartDistance(lastHp)
            hp.controlPoint1 = PointF(
                min(lastHp.x + lastCp2XSlope * distLastHpToCurrentHp, (lastHp.x + hp.x) / 2f),
                lastHp.y + lastCp2YSlope * distLastHpToCurrentHp,
            )

            val distLastHpToNextHp = nextHp.getChartDistance(lastHp)
            // Tangent here: predecessor-to-next direction per unit chart distance times
            // smoothness, reused for the next point's first control point; e.g. x 0, 10, 20 with
            // smoothness 0.5 gives slope 0.5 and control x max(5, 5) = 5.
            lastCp2XSlope = (nextHp.x - lastHp.x) / distLastHpToNextHp * smoothness
            lastCp2YSlope = (nextHp.y - lastHp.y) / distLastHpToNextHp * smoothness
            hp.controlPoint2 = PointF(
                max(hp.x - lastCp2XSlope * distLastHpToCurrentHp, (lastHp.x + hp.x) / 2f),
                hp.y - lastCp2YSlope * distLastHpToCurrentHp
            )
        }
    }
}

internal fun InternalHeightProfilePoint.getChartDistance(other: InternalHeightProfilePoint): Float =
    sqrt((x - other.x).toDouble().pow(2) + (y - other.y).toDouble().pow(2)).toFloat()
