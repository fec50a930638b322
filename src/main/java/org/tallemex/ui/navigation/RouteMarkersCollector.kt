/*
 * Passes each calculated route on to a downstream collector as the marker list built by
 * segmentsToMarkerList. A null route is emitted as null, not as an empty list.
 */
package org.tallemex.ui.navigation

import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.CompleteRoutePointInformation
import org.tallemex.model.segmentsToMarkerList

class RouteMarkersCollector(private val collector: FlowCollector<List<CompleteRoutePointInformation>?>) : FlowCollector<CalculatedRoute?> {
    override suspend fun emit(value: CalculatedRoute?) {
        collector.emit(value?.segmentsToMarkerList())
    }
}
