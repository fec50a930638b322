package org.tallemex.model

import org.tallemex.view.charts.elevation.HeightProfilePoint

/**
 * Data Structure for holding a list of datapoints and the appropriate unit system
 * used to display the values.
 */
data class HeightChartDataWrapper(
    val unitSystem: String,
    val pointList: List<HeightProfilePoint>
)
