/*
 * Wraps a flow of tag triples so that collecting it collects the source through a
 * TrackViewModelSpecialMap2Collector around the caller's collector.
 */
package org.tallemex.ui.track

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.TrackTagWithVisibility

/**
 * Only shows visible tags, sorts tags.
 */
class TrackViewModelSpecialInlinedMapClosure2(private val source: Flow<Triple<List<TrackTagWithVisibility>, Boolean, String?>>) : Flow<Triple<List<TrackTagWithVisibility>, Boolean, String?>> {
    override suspend fun collect(collector: FlowCollector<Triple<List<TrackTagWithVisibility>, Boolean, String?>>) {
        // The source runs only when this flow is collected, and each collect call starts a fresh
        // collection of it.
        source.collect(TrackViewModelSpecialMap2Collector(collector))
    }
}
