package org.tallemex.ui.community

import androidx.recyclerview.widget.DiffUtil

object NestedTimelineEventCardDiffUtil : DiffUtil.ItemCallback<ProviderItemAdapter.NestedTimelineEventCard>() {

    override fun areItemsTheSame(
        oldItem: ProviderItemAdapter.NestedTimelineEventCard,
        newItem: ProviderItemAdapter.NestedTimelineEventCard,
    ): Boolean = oldItem.item.id == newItem.item.id

    override fun areContentsTheSame(
        oldItem: ProviderItemAdapter.NestedTimelineEventCard,
        newItem: ProviderItemAdapter.NestedTimelineEventCard,
    ): Boolean = oldItem == newItem
}
