/*
 * Tells ListAdapter how to diff favorite place lists: sameIdAs decides whether two entries are the
 * same row, and equalTo decides whether that row must be rebound.
 */
package org.tallemex.ui.favorites.places

import androidx.recyclerview.widget.DiffUtil

import org.tallemex.ui.favorites.ExtendedFavoritePlace
import org.tallemex.ui.favorites.equalTo
import org.tallemex.ui.favorites.sameIdAs

class FavoritePlacesDiffUtilItemCallback : DiffUtil.ItemCallback<ExtendedFavoritePlace>() {

    override fun areItemsTheSame(oldItem: ExtendedFavoritePlace, newItem: ExtendedFavoritePlace): Boolean =
        oldItem.sameIdAs(newItem)

    override fun areContentsTheSame(oldItem: ExtendedFavoritePlace, newItem: ExtendedFavoritePlace): Boolean =
        oldItem.equalTo(newItem)
}
