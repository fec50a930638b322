/*
 * Single-method callback for a selected point; being a fun interface, lambdas can implement it.
 */
package org.tallemex.view.charts.elevation

internal fun interface OnPointSelected {
    fun onPointSelected(point: HeightProfilePoint)
}
