/*
 * When invoked, suspends for 800 milliseconds and then returns without emitting anything to the
 * collector.
 */
package org.tallemex.ui.community

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.plaza.PlazaItem

class CommunityViewModelTimelineItemsDataMediatorClosure : suspend (FlowCollector<List<PlazaItem>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<PlazaItem>>) {
        delay(800L)
    }
}
