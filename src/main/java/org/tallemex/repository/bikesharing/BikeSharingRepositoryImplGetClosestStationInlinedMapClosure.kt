/*
 * Finds the search result nearest to the current location, first keeping only stations usable for
 * drop-off or pick-up when the mode asks for it.
 */
package org.tallemex.repository.bikesharing

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationMode

internal class BikeSharingRepositoryImplGetClosestStationInlinedMapClosure(
    private val mode: StationMode?,
    private val repository: BikeSharingRepositoryImpl,
    private val location: LiveData<LatLng>
) : Function<List<SearchResultItem>?, SearchResultItem?> {
    /**
     * Any other mode, or null, keeps the list whole; a null input, or an empty filtered list,
     * yields null.
     */
    override fun apply(input: List<SearchResultItem>?): SearchResultItem? = when (mode) {
        StationMode.DROP_OFF ->
            input?.filter { with(repository) { it.isAvailableForDropOff() } }

        StationMode.PICK_UP ->
            input?.filter { with(repository) { it.isAvailableForPickUp() } }

        else -> input
    }?.minByOrNull { it.distanceFrom() }

    // Stations without a known location or coordinates sort last.
    private fun SearchResultItem.distanceFrom(): Double {
        // With no location fix every station ties at MAX_VALUE, so minByOrNull returns the first
        // one.
        val self = location.value ?: return Double.MAX_VALUE
        val other = coordinates?.let { with(repository) { it.toLatLng() } } ?: return Double.MAX_VALUE
        return self.distanceTo(other)
    }
}
