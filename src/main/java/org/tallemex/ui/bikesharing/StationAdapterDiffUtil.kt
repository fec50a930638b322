package org.tallemex.ui.bikesharing

import androidx.recyclerview.widget.DiffUtil

class StationAdapterDiffUtil : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = when {
        oldItem is StationItem && newItem is StationItem -> oldItem.equalsId(newItem)
        oldItem is HeaderItem && newItem is HeaderItem -> oldItem.title == newItem.title
        oldItem is OverviewItem && newItem is OverviewItem -> true
        else -> false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = when {
        oldItem is StationItem && newItem is StationItem -> oldItem == newItem
        oldItem is HeaderItem && newItem is HeaderItem -> oldItem == newItem
        oldItem is OverviewItem && newItem is OverviewItem -> oldItem == newItem
        else -> false
    }
}
