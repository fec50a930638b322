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
    override fun apply(input: List<SearchResultItem>?): SearchResultItem? = when (mode) {
        StationMode.DROP_OFF_DEST ->
            input?.filter { repository.isAvailableForDropOff(it) }

        StationMode.PICK_UP_ORIGIN ->
            input?.filter { repository.isAvailableForPickUp(it) }

        else -> input
    }?.minByOrNull { it.distanceFrom() }

    // Stations without a known location or coordinates sort last.
    private fun SearchResultItem.distanceFrom(): Double {
        val self = location.value ?: return Double.MAX_VALUE
        val other = coordinates?.let { repository.toLatLng(it) } ?: return Double.MAX_VALUE
        return self.distanceTo(other)
    }
}
