package org.tallemex.ui.community

import java.util.Comparator
import org.tallemex.model.plaza.PlazaItem

// Orders plaza items by the index of their original event; items without one compare as null.
class CommunityViewModelTimelineItemsDataMediatorCombineInvokeSuspendInlinedSortedByClosure1x1 : Comparator<PlazaItem> {
    override fun compare(first: PlazaItem, second: PlazaItem): Int {
        return compareValues(first.originalEvent?.index, second.originalEvent?.index)
    }
}
