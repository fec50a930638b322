/*
 * Turns a bike-sharing station into a LiveData search result. A station with an id is looked up in
 * the bike-sharing repository. A station without an id is built locally from its coordinates and
 * name. A null station yields a LiveData holding null.
 */
package org.tallemex.ui.navigation

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.UUID

import org.tallemex.model.BikeSharingStation
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SearchResultItem

internal class StationLiveDataSwitchMap(
    private val viewModel: EditNavigationViewModel
) : Function<BikeSharingStation?, LiveData<SearchResultItem?>> {
    override fun apply(station: BikeSharingStation?): LiveData<SearchResultItem?> {
        val other =
            if (station?.id != null) {
                // station is known to be non-null here because station?.id was non-null; the
                // repository's LiveData is returned directly, so its updates reach observers
                // through the enclosing switchMap.
                viewModel.bikeSharingRepository.getStation(station.id)
            } else {
                // stations without an id are wrapped into a local search result
                if (station != null)
                    // station.id is always null on this branch, so the id is always a fresh random
                    // UUID, and each call for the same station produces a different id.
                    MutableLiveData<SearchResultItem?>(
                            SearchResultItem(
                                station.id ?: UUID.randomUUID().toString(),
                                station.name ?: "TODO: Unknown Station",
                                null,
                                coordinates =
                                    GeoCoordinates(station.latitude, station.longitude),
                                "poi",
                                null,
                                null,
                                version = null,
                            )
                        )
                else MutableLiveData<SearchResultItem?>(null)
            }
        return other
    }
}
