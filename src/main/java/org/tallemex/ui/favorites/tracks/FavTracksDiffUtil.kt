/*
 * Lets the list differ match favorite rows across updates: track rows pair up by track id and are
 * redrawn when any data class field differs.
 */
package org.tallemex.ui.favorites.tracks

import androidx.recyclerview.widget.DiffUtil

class FavTracksDiffUtil : DiffUtil.ItemCallback<FavoriteTracksItem>() {
    override fun areItemsTheSame(oldItem: FavoriteTracksItem, newItem: FavoriteTracksItem): Boolean {
        return if (oldItem is FavoriteTrackLineItem && newItem is FavoriteTrackLineItem) {
            oldItem.track.id == newItem.track.id
        } else oldItem is FavoriteDateLineItem && newItem is FavoriteDateLineItem
    }

    override fun areContentsTheSame(oldItem: FavoriteTracksItem, newItem: FavoriteTracksItem): Boolean {
        if (oldItem is FavoriteTrackLineItem && newItem is FavoriteTrackLineItem) {
            return oldItem == newItem
        }
        return if (oldItem is FavoriteDateLineItem && newItem is FavoriteDateLineItem) {
            oldItem == newItem
        } else false
    }
}
