/*
 * Wraps a downstream collector and turns each emitted list of ongoing tracking events into
 * ping-layer entries. It then forwards the converted list to the wrapped collector.
 */
package org.tallemex.repository.tracking

import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.OngoingTrackingEvent
import org.tallemex.model.PingLayerData
import org.tallemex.model.PingPoint

class PingLayerEventsCollector<T>(
    private val collector: FlowCollector<List<PingLayerData>>
) : FlowCollector<T> {

    /**
     * Expects every value to be a list of ongoing tracking events. Each input list produces
     * exactly one output emission, which is an empty list when every event is dropped.
     */
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val events = value as List<OngoingTrackingEvent>
        // Events without a full position and bearing are skipped
        val pingLayerEvents = events.mapNotNull {
            var layerData: PingLayerData? = null
            if (it.latitude != null && it.longitude != null && it.bearing != null) {
                // The bearing is truncated to an Int, so 271.8 becomes 271, and the latitude and
                // longitude are converted to Float.
                layerData = PingLayerData(
                    PingPoint(
                        "",
                        it.latitude!!.toFloat(),
                        it.longitude!!.toFloat(),
                        null,
                        it.recordedOn,
                        it.bearing!!.toInt(),
                        null,
                        null,
                        null
                    )
                )
            }
            layerData
        }
        collector.emit(pingLayerEvents)
    }
}
