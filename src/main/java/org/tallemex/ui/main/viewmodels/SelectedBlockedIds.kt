/*
 * Returns a new list that holds just the selected item's id, or an empty list when no item is
 * selected.
 */
package org.tallemex.ui.main.viewmodels

import org.tallemex.model.SearchResultItem

internal object SelectedBlockedIds : (List<String>?, SearchResultItem?) -> List<String> {
    override fun invoke(favorites: List<String>?, selected: SearchResultItem?): List<String> {
        return mutableListOf<String>().also { blockedIds ->
            selected?.let { blockedIds.add(it.id) }
        }
    }
}
