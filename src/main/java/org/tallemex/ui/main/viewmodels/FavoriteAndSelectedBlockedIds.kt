/*
 * Builds a new list of ids to block: the favorites' source ids come first, then the selected
 * item's id.
 */
package org.tallemex.ui.main.viewmodels

import org.tallemex.model.FavoritePlace
import org.tallemex.model.SearchResultItem

internal object FavoriteAndSelectedBlockedIds : (List<FavoritePlace>?, SearchResultItem?) -> List<String> {
    override fun invoke(favorites: List<FavoritePlace>?, selected: SearchResultItem?): List<String> {
        return mutableListOf<String>().also { blockedIds ->
            favorites?.mapNotNull { it.sourceId }?.let { blockedIds.addAll(it) }
            selected?.let { blockedIds.add(it.id) }
        }
    }
}
