/*
 * Rebuilds the timeline list from the mediator's current values and posts it. It posts nothing
 * until events, radius, hidden-content flag and search term all have values, while location may be
 * null. Events inside the radius become PlazaItems, are filtered by the search term and sorted.
 * Outside a search, hidden items collapse behind a single Hidden marker.
 */
package org.tallemex.ui.community

import kotlinx.coroutines.CoroutineScope
import org.tallemex.model.plaza.Hidden
import org.tallemex.model.plaza.PlazaItem
import org.tallemex.repository.events.filterByRadius

class CommunityViewModelTimelineItemsDataMediatorCombineClosure(
    private val mediator: CommunityViewModel.TimelineItemsDataMediator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val timelineEvents = mediator.timelineEvents.value ?: return
        val radius = mediator.radius.value ?: return
        val showHiddenContents = mediator.showHiddenContents.value ?: return
        val searchTerm = mediator.searchTerm.value ?: return
        val location = mediator.location.value

        // an imperial radius is given in miles and converted to kilometers
        val radiusInKm = radius.radius.takeIf { radius.isMetric } ?: (radius.radius / 0.62137).toInt()
        val isSearching = searchTerm.isNotBlank()

        val items = timelineEvents.filterByRadius(radiusInKm, location)
            .mapNotNull { with(mediator) { it.toPlazaItem() } }
            .filter { it.matchesSearch(searchTerm) }
            .sortedWith(CommunityViewModelTimelineItemsDataMediatorCombineInvokeSuspendInlinedSortedByClosure1x1())

        // search results are shown as they are, hidden ones included
        if (isSearching) {
            mediator.postValue(items)
            return
        }

        // true: visible items, false: hidden items
        val groups = items.groupBy { it.data?.isHidden != true }

        val result = mutableListOf<PlazaItem>()
        result.addAll(groups[true] ?: emptyList())
        val hiddenCount = groups[false]?.size ?: 0
        // The marker carries the hidden count and the inverse of showHiddenContents; with zero
        // hidden items no marker is added.
        if (hiddenCount > 0) {
            result.add(Hidden(hiddenCount, !showHiddenContents))
        }
        if (showHiddenContents) {
            result.addAll(groups[false] ?: emptyList())
        }
        mediator.postValue(result)
    }
}
