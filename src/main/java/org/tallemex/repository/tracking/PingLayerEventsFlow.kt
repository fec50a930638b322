/*
 * Exposes a flow of ping-layer data built from each list that the ongoing events source emits.
 */
package org.tallemex.repository.tracking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.OngoingTrackingEvent
import org.tallemex.model.PingLayerData

class PingLayerEventsFlow(
    private val source: Flow<List<OngoingTrackingEvent>>
) : Flow<List<PingLayerData>> {

    /**
     * Each collect call starts a fresh collection of the source, wrapping the downstream collector
     * in the mapping adapter.
     */
    override suspend fun collect(collector: FlowCollector<List<PingLayerData>>) {
        source.collect(PingLayerEventsCollector(collector))
    }
}
