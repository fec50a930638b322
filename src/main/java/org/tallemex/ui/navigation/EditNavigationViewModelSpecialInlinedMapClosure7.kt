/*
 * Turns a flow of possibly null calculated routes into a flow of route marker lists, converting
 * each upstream value through RouteMarkersCollector.
 */
package org.tallemex.ui.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.CompleteRoutePointInformation
import org.tallemex.model.CalculatedRoute

class EditNavigationViewModelSpecialInlinedMapClosure7(private val upstream: Flow<CalculatedRoute?>) : Flow<List<CompleteRoutePointInformation>?> {
    override suspend fun collect(collector: FlowCollector<List<CompleteRoutePointInformation>?>) {
        // Upstream is collected only when this flow is collected, and again for each new
        // collector.
        upstream.collect(RouteMarkersCollector(collector))
    }
}
