/*
 * Given the manually picked station, returns the LiveData to show. A non-null pick is returned as
 * is. A null pick starts a chain instead: each calculated route is mapped to a station by the
 * extractor, and StationLiveDataSwitchMap then switches to the search result for that station.
 */
package org.tallemex.ui.navigation

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import org.tallemex.model.CalculatedRoute
import org.tallemex.model.BikeSharingStation
import org.tallemex.model.SearchResultItem

internal class RouteStationSwitchMap(
    private val route: LiveData<CalculatedRoute?>,
    private val extractor: (CalculatedRoute?) -> BikeSharingStation?,
    private val viewModel: EditNavigationViewModel
) : Function<SearchResultItem?, LiveData<SearchResultItem?>> {
    override fun apply(picked: SearchResultItem?): LiveData<SearchResultItem?> {
        val findStation =
            if (picked == null) {
                // A new chain is built on each null pick; every later route emission re-runs the
                // extractor, and the switchMap swaps to the new station's source.
                val map = Transformations.map(route, ExtractStationMap(extractor))
                Transformations.switchMap(map, StationLiveDataSwitchMap(viewModel))
            } else {
                // A manual pick overrides the route, so route changes have no effect until the
                // pick becomes null again.
                MutableLiveData<SearchResultItem?>(picked)
            }
        return findStation
    }
}
