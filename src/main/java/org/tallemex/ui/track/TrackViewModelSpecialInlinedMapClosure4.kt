package org.tallemex.ui.track

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.OngoingTrackingPoint
import org.tallemex.model.TrackWithFullDetails

/**
 * Returns the points of the track grouped into parts by segment id.
 */
class TrackViewModelSpecialInlinedMapClosure4(private val source: Flow<TrackWithFullDetails?>) : Flow<List<List<OngoingTrackingPoint>>> {
    override suspend fun collect(collector: FlowCollector<List<List<OngoingTrackingPoint>>>) {
        source.collect(TrackViewModelSpecialMap4Collector(collector))
    }
}
