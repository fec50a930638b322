/*
 * Collects the model's speed chart flow and applies each value to the speed chart, setting its
 * unit system before its points.
 */
package org.tallemex.ui.track

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Renders the latest speed chart data with its unit system.
 */
internal class TrackActivityOnCreateClosure11x1x2(
    private val activity: TrackActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest drops an unfinished update once newer chart data is emitted.
        activity.model.speedChartData.collectLatest { data ->
            activity.binding.speed.speedChart.setUnitSystem(data.unitSystem)
            activity.binding.speed.speedChart.setData(data.pointList, activity.lifecycleScope)
        }
    }
}
