/*
 * Chooses the LiveData that supplies a bike-sharing station as a search result, based on a
 * canceled flag. If it is canceled, the result is a fixed null. Otherwise it follows the manually
 * picked station and falls back to the route's station through RouteStationSwitchMap.
 */
package org.tallemex.ui.navigation

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import org.tallemex.model.CalculatedRoute
import org.tallemex.model.BikeSharingStation
import org.tallemex.model.SearchResultItem

internal class EditNavigationViewModelGetStationInlinedSwitchMapClosure(
    private val manuallyPicked: LiveData<SearchResultItem?>,
    private val route: LiveData<CalculatedRoute?>,
    private val extractor: (CalculatedRoute?) -> BikeSharingStation?,
    private val viewModel: EditNavigationViewModel
) : Function<Boolean, LiveData<SearchResultItem?>> {

    override fun apply(canceled: Boolean): LiveData<SearchResultItem?> {
        val result =
            if (canceled) {
                // A new LiveData holding null, so observers see no station while canceled stays
                // true.
                MutableLiveData<SearchResultItem?>(null)
            } else {
                // switchMap re-runs the mapping on each emission of manuallyPicked and drops the
                // previous inner source.
                Transformations.switchMap(
                    manuallyPicked,
                    RouteStationSwitchMap(route, extractor, viewModel)
                )
            }
        return result
    }
}
