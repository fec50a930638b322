/*
 * Tells the list adapter how to compare rows between an old and a new list: tours match by id,
 * headers match by featuredCategory, and items of different classes never match.
 */
package org.tallemex.ui.tour

import androidx.recyclerview.widget.DiffUtil

class TourSearchDiffUtil : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldSearchItem: Any, newSearchItem: Any): Boolean {
        return when {
            oldSearchItem is TourSearchItem && newSearchItem is TourSearchItem -> {
                oldSearchItem.id == newSearchItem.id
            }

            oldSearchItem is TourSearchHeader && newSearchItem is TourSearchHeader -> {
                oldSearchItem.featuredCategory == newSearchItem.featuredCategory
            }

            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldSearchItem: Any, newSearchItem: Any): Boolean {
        return when {
            oldSearchItem is TourSearchItem && newSearchItem is TourSearchItem -> {
                // For two tours with the same id, isSameAs decides whether the row needs
                // rebinding.
                oldSearchItem.isSameAs(newSearchItem)
            }

            oldSearchItem is TourSearchHeader && newSearchItem is TourSearchHeader -> {
                // Only featuredCategory is compared, so color is not part of the content check.
                oldSearchItem.featuredCategory == newSearchItem.featuredCategory
            }

            else -> {
                false
            }
        }
    }

}
