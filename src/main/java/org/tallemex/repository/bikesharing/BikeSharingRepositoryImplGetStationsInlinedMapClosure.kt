/*
 * Narrows a nullable list of search results to stations usable for drop-off or pick-up, depending
 * on the mode, and never returns null.
 */
package org.tallemex.repository.bikesharing

import androidx.arch.core.util.Function
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationMode

internal class BikeSharingRepositoryImplGetStationsInlinedMapClosure(
    private val mode: StationMode?,
    private val repository: BikeSharingRepositoryImpl
) : Function<List<SearchResultItem>?, List<SearchResultItem>> {
    override fun apply(input: List<SearchResultItem>?): List<SearchResultItem> = when (mode) {
        StationMode.DROP_OFF ->
            input?.filter { with(repository) { it.isAvailableForDropOff() } }

        StationMode.PICK_UP ->
            input?.filter { with(repository) { it.isAvailableForPickUp() } }

        else -> input
    }.orEmpty()
}
