/*
 * Converts each emitted track's points into new OngoingTrackingPoint objects and sends them
 * downstream as lists split by segment id.
 */
package org.tallemex.ui.track

import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.OngoingTrackingPoint
import org.tallemex.model.TrackWithFullDetails

/**
 * Collector for a list of [OngoingTrackingPoint] grouped by their segment id.
 */
class TrackViewModelSpecialMap4Collector(private val downstream: FlowCollector<List<List<OngoingTrackingPoint>>>) : FlowCollector<TrackWithFullDetails?> {
    /**
     * A null track emits an empty list rather than nothing. Groups keep first-seen segment order
     * and point order, so segment ids 1,1,2,1 give [[p1,p2,p4],[p3]].
     */
    override suspend fun emit(value: TrackWithFullDetails?) = downstream.emit(value?.let {
            fullDetails -> fullDetails.points.map {
                trackTrackPoint ->
                    OngoingTrackingPoint().also { newPoint ->
                        newPoint.trackSegmentId= trackTrackPoint.segmentId
                        newPoint.latitude = trackTrackPoint.latitude
                        newPoint.longitude = trackTrackPoint.longitude
                        newPoint.velocity = trackTrackPoint.speed
                        // Altitude is narrowed to Float here.
                        newPoint.elevation = trackTrackPoint.altitude.toFloat()
                    }
                }.groupBy { it.trackSegmentId }.values.toList()
        } ?: listOf()
    )
}
