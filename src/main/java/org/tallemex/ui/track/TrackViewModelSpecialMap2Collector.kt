/*
 * Forwards each triple downstream with its tag list cut to visible tags and sorted by
 * TrackTagNameComparator, while the Boolean and String parts pass through unchanged.
 */
package org.tallemex.ui.track

import kotlinx.coroutines.flow.FlowCollector
import org.tallemex.model.TrackTagWithVisibility

/**
 * Collector for sorted & filtered [TrackTagWithVisibility].
 */
class TrackViewModelSpecialMap2Collector(private val downstream: FlowCollector<Triple<List<TrackTagWithVisibility>, Boolean, String?>>) : FlowCollector<Triple<List<TrackTagWithVisibility>, Boolean, String?>> {
    /**
     * Filtering comes before sorting, so the comparator only sees visible tags.
     */
    override suspend fun emit(value: Triple<List<TrackTagWithVisibility>, Boolean, String?>) = downstream.emit(
            Triple(value.first.filter { tag -> tag.visible }.sortedWith(TrackTagNameComparator()), value.second, value.third)
    )
}
