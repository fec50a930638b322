/*
 * A flow that collects the upstream tour flow and emits one height chart wrapper per tour, with an
 * empty point list for null.
 */
package org.tallemex.ui.main.places

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.HeightChartDataWrapper
import org.tallemex.model.Tour
import org.tallemex.view.charts.elevation.HeightProfilePoint

class LocationDetailViewModelSpecialInlinedMapClosure(private val upstream: Flow<Tour?>, private val model: LocationDetailViewModel): Flow<HeightChartDataWrapper> {

    override suspend fun collect(collector: FlowCollector<HeightChartDataWrapper>) = upstream.collect(object : FlowCollector<Tour?> {
        override suspend fun emit(value: Tour?) {
            collector.emit(
                value?.let {
                    // All segment points are joined in order. Elevations pass through the
                    // formatting component, with a missing elevation treated as 0. The first and
                    // last indexes are flagged: three points give (true,false), (false,false),
                    // (false,true), and a single point gets both flags.
                    val points = it.route.segments.map { it.points }.flatten()
                    HeightChartDataWrapper(model.formattingComponent.getElevationUnit(), points.mapIndexed { i, latLngEle ->
                        HeightProfilePoint(latLngEle.latitude, latLngEle.longitude, model.formattingComponent.getElevation(latLngEle.elevation?.toFloat() ?: 0f).toInt(), i == 0, points.size - 1 == i)
                    })
                } ?: HeightChartDataWrapper(model.formattingComponent.getElevationUnit(), listOf())
            )
        }
    })

}
