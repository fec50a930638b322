package org.tallemex.repository.bikesharing

import androidx.arch.core.util.Function
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationMode

internal class BikeSharingRepositoryImplGetStationsInlinedMapClosure(
    private val mode: StationMode?,
    private val repository: BikeSharingRepositoryImpl
) : Function<List<SearchResultItem>?, List<SearchResultItem>?> {
    override fun apply(input: List<SearchResultItem>?): List<SearchResultItem>? = when (mode) {
        StationMode.DROP_OFF_DEST ->
            input?.filter { repository.isAvailableForDropOff(it) }

        StationMode.PICK_UP_ORIGIN ->
            input?.filter { repository.isAvailableForPickUp(it) }

        else -> input
    }
}
