package org.tallemex.ui.community

import androidx.recyclerview.widget.DiffUtil
import org.tallemex.model.plaza.PlazaItem

class CommunityDiffUtil : DiffUtil.ItemCallback<PlazaItem>() {

    override fun areItemsTheSame(oldItem: PlazaItem, newItem: PlazaItem): Boolean =
        oldItem.isSameItem(newItem)

    override fun areContentsTheSame(oldItem: PlazaItem, newItem: PlazaItem): Boolean =
        oldItem.areContentsTheSame(newItem)
}
