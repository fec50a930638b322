/*
 * Logs the size of a search result list at debug level and returns whether it has at least one
 * item, so an empty list gives false.
 */
package org.tallemex.ui.main.viewmodels

import androidx.arch.core.util.Function

import org.tallemex.model.SearchResultItem
import timber.log.Timber

class MainViewModelSpecialInlinedMapClosure9 : Function<List<SearchResultItem>, Boolean> {
    override fun apply(list: List<SearchResultItem>): Boolean {
        Timber.d("Tours: ${list.size}")
        return list.isNotEmpty()
    }
}
