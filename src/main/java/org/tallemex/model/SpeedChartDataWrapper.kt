/*
 * Bundles a list of speed chart entries with the unit system they go with.
 */
package org.tallemex.model

import org.tallemex.ui.main.fragments.UnitSystem
import org.tallemex.view.charts.SpeedEntry

data class SpeedChartDataWrapper (
    val unitSystem: UnitSystem,
    val pointList: List<SpeedEntry>
)
