/*
 * Merges five LiveData sources into one ordered row list for a bike-sharing adapter, emitted
 * together with the current StationMode and a force-refresh flag. Each source change starts a
 * coroutine that reads the latest value of every source and rebuilds the whole list. The list
 * holds the overview, a header with the nearest station, then separate sorted sections for
 * stations and free-floating bikes. Only a stationMode change marks the result for a forced
 * adapter update.
 */
package org.tallemex.ui.bikesharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.model.BikeSharingOverview
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationMode

    /**
     * Triple{
     * StationMode,
     * List of
     *      OverviewItem,
     *      HeaderItem,
     *      StationItem,
     * Boolean: forceUpdateInsideAdapter, true when the station mode changed}
     */
    class FinalStationsList(
        private val overview: LiveData<BikeSharingOverview>,
        private val stations: LiveData<List<SearchResultItem>>,
        private val closestStation: LiveData<SearchResultItem?>,
        private val stationMode: LiveData<StationMode>,
        private val location: LiveData<LatLng>,
        private val formattingComponent: FormattingComponent,
        private val scope: CoroutineScope
    ) : MediatorLiveData<Triple<StationMode, List<Any>, Boolean>>() {

        init {
            addSource(stations) { update() }
            // Only a stationMode emission passes true, so the adapter is told to force a refresh
            // only when the mode changes; all other sources pass false.
            addSource(stationMode) { update(true) }
            addSource(closestStation) { update() }
            addSource(overview) { update() }
            addSource(location) { update() }
        }

        /**
         * Runs on Dispatchers.Default, so results must be published with postValue; each emission
         * launches its own rebuild.
         */
        private fun update(forceUpdateInsideAdapter: Boolean = false) = scope.launch(Dispatchers.Default) {
            val closestItem = closestStation.value
            // Nothing is posted until stationMode, stations, overview and location all hold
            // values, while closestStation may be null.
            val stationMode = stationMode.value ?: return@launch
            val stationsList = stations.value ?: return@launch
            val overviewData = overview.value ?: return@launch
            val location = location.value ?: return@launch

            // With no closest item and no stations an empty list is posted; with no closest item
            // but some stations nothing is posted and the previous value stays.
            if (closestItem == null && stationsList.isEmpty()) {
                postValue(Triple(stationMode, listOf(), forceUpdateInsideAdapter))
            }

            if (closestItem == null) return@launch

            val resultList = mutableListOf<Any>()
            // Row order is the overview, the nearest-option header and its item, then the stations
            // section, then the free-floating section.
            resultList.add(OverviewItem.fromBikeSharingOverview(overviewData, formattingComponent))

            //recommended
            resultList.add(HeaderItem(R.string.bike_sharing_nearest_option))
            resultList.add(
                StationItem.fromSearchResultItem(
                    closestItem, location,
                    formattingComponent,
                    false
                )
            )

            //sorted lists
            val (stations, freeFloatingBikes) = getSortedLists(stationsList, location)

            // A section and its header are added only when that section has items.
            if (stations.isNotEmpty()) {
                resultList.add(HeaderItem(R.string.bike_sharing_stations))
                resultList.addAll(stations)
            }
            if (freeFloatingBikes.isNotEmpty()) {
                resultList.add(HeaderItem(R.string.bike_sharing_free_floating_bike))
                resultList.addAll(freeFloatingBikes)
            }

            postValue(Triple(stationMode, resultList.toList(), forceUpdateInsideAdapter))
        }

        private fun getSortedLists(
            list: List<SearchResultItem>,
            location: LatLng
        ): Pair<List<StationItem>, List<StationItem>> {

            val stations = mutableListOf<StationItem>()
            val freeFloatingBikes = mutableListOf<StationItem>()
            // isFreeBike is compared with true, so a null flag puts the item among the stations.
            list.forEach { result ->
                if (result.isFreeBike == true) {
                    freeFloatingBikes.add(
                        StationItem.fromSearchResultItem(
                            result,
                            location,
                            formattingComponent,
                            true
                        )
                    )
                } else {
                    stations.add(
                        StationItem.fromSearchResultItem(
                            result,
                            location,
                            formattingComponent,
                            true
                        )
                    )
                }
            }
            // Ascending by walking distance, for example 300 and 120 become 120, 300.
            if (stations.size > 1) stations.sortBy { it.walkingDistance }

            //last item of the list if bike sharing station
            stations.lastOrNull()?.copy(showSeparator = false)?.let {
                // The last item is swapped for a copy with showSeparator false, so the final row
                // of each section draws no separator.
                stations[stations.lastIndex] = it
            }

            if (freeFloatingBikes.size > 1) freeFloatingBikes.sortBy { it.walkingDistance }

            //last item of the list if free float
            freeFloatingBikes.lastOrNull()?.copy(showSeparator = false)?.let {
                freeFloatingBikes[freeFloatingBikes.lastIndex] = it
            }
            // The first list holds the stations and the second the free-floating bikes.
            return Pair(stations, freeFloatingBikes)
        }
    }
