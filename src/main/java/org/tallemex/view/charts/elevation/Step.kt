/*
 * Pairs a vertical chart position with an integer step value.
 */
package org.tallemex.view.charts.elevation

internal data class Step(
    val y: Float,
    val step: Int,
)
