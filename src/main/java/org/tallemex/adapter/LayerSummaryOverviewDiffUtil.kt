package org.tallemex.adapter

import androidx.recyclerview.widget.DiffUtil
import org.tallemex.model.LayerSummary

object LayerSummaryOverviewDiffUtil : DiffUtil.ItemCallback<LayerSummary>() {
    override fun areItemsTheSame(oldItem: LayerSummary, newItem: LayerSummary) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LayerSummary, newItem: LayerSummary) = oldItem == newItem
}
