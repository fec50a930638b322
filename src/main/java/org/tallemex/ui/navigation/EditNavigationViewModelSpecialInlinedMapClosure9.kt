/*
 * Turns each emitted calculated route into a list of height-profile points, and a null route into
 * an empty list. The outer flow wraps its collector in a private collector that does this mapping,
 * so no work runs until collection starts. Stops are read from the model again at every emission.
 */
package org.tallemex.ui.navigation

import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.mergeWithRoute
import org.tallemex.model.CalculatedRoute
import org.tallemex.view.charts.elevation.HeightProfilePoint

/**
 * Maps the calculated route to the points of its height profile, merged with the current stops.
 */
class EditNavigationViewModelSpecialInlinedMapClosure9(
    private val upstream: Flow<CalculatedRoute?>,
    private val model: EditNavigationViewModel,
) : Flow<List<HeightProfilePoint>> {
    override suspend fun collect(collector: FlowCollector<List<HeightProfilePoint>>) {
        upstream.collect(HeightProfileCollector(collector, model))
    }

    private class HeightProfileCollector(
        private val downstream: FlowCollector<List<HeightProfilePoint>>,
        private val model: EditNavigationViewModel,
    ) :
        FlowCollector<CalculatedRoute?> {
        override suspend fun emit(value: CalculatedRoute?) {
            val profile = if (value != null) {
                // Points of all segments are joined in segment order, so indexes count across the
                // whole route.
                val points = value.segments.map { it.points }.flatten()
                // A missing elevation becomes 0 before formatting; a single-point route is flagged
                // as both first and last.
                val profile = points.mapIndexed { index, point ->
                    HeightProfilePoint(
                        point.latitude,
                        point.longitude,
                        model.formattingComponent.getElevation(point.elevation?.toFloat()
                            ?: 0f).toInt(),
                        index == 0,
                        points.size - 1 == index
                    )
                }
                // Null stops give an empty coordinate list, so the merge still runs.
                val checkpointCoordinates = model.stops.value?.map {
                    LatLng(it.latitude, it.longitude)
                } ?: listOf()
                profile.mergeWithRoute(checkpointCoordinates)
                profile
            } else listOf()
            downstream.emit(profile)
        }
    }
}
