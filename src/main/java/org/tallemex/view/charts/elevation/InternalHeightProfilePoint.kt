/*
 * Pairs a HeightProfilePoint with chart x/y and cumulative distance; both control points start
 * null and stay reassignable.
 */
package org.tallemex.view.charts.elevation

import android.graphics.PointF

internal data class InternalHeightProfilePoint(
    val x: Float,
    val y: Float,
    val distanceSinceStart: Float,
    val point: HeightProfilePoint,
    var controlPoint1: PointF? = null,
    var controlPoint2: PointF? = null,
)
