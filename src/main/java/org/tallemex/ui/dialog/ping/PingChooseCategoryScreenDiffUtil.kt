/*
 * Tells the dialog's list adapter which rows match and which need rebinding. It does this by
 * checking the concrete type of each pair of rows.
 */
package org.tallemex.ui.dialog.ping

import androidx.recyclerview.widget.DiffUtil
import org.tallemex.ui.offline_maps.fragment.bothSameClass

class PingChooseCategoryScreenDiffUtil : DiffUtil.ItemCallback<PingChooseCategoryScreen>() {

    override fun areItemsTheSame(
        oldItem: PingChooseCategoryScreen,
        newItem: PingChooseCategoryScreen,
    ): Boolean {
        return when {
            // Category rows are matched by their category id, so a row whose other fields changed
            // is updated in place rather than replaced.
            oldItem is PingCategoryItem && newItem is PingCategoryItem -> oldItem.pingCategory.id == newItem.pingCategory.id
            // Subcategory rows are matched the same way, by subcategory id.
            oldItem is PingSubCategoryItem && newItem is PingSubCategoryItem -> oldItem.pingSubCategory.id == newItem.pingSubCategory.id
            else -> bothSameClass(oldItem, newItem)
        }
    }

    override fun areContentsTheSame(
        oldItem: PingChooseCategoryScreen,
        newItem: PingChooseCategoryScreen,
    ): Boolean {
        return when {
            // For same-type pairs, contents are compared with ==, so any field difference triggers
            // a rebind.
            oldItem is PingTitleItem && newItem is PingTitleItem -> oldItem == newItem
            oldItem is PingCategoryItem && newItem is PingCategoryItem -> oldItem == newItem
            oldItem is PingSubCategoryItem && newItem is PingSubCategoryItem -> oldItem == newItem
            else -> bothSameClass(oldItem, newItem)
        }
    }
}
