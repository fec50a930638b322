/*
 * Plaza item grouping nested timeline event cards under one event, so its search also covers the
 * children's text.
 */
package org.tallemex.model.plaza

import org.tallemex.model.TimelineEvent
import org.tallemex.ui.community.ProviderItemAdapter

data class Provider(
    override val data: PlazaItemData,
    override val originalEvent: TimelineEvent,
    val children: List<ProviderItemAdapter.NestedTimelineEventCard>
) : PlazaItem(data, originalEvent) {

    override fun provideSearchableFields(): List<String> {
        // Null child fields are dropped.
        return children.flatMap { listOfNotNull(it.item.description, it.item.htm_preview, it.item.title) }
    }
}
