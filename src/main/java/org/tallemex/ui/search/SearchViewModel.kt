/*
 * Backs the search screen by turning each term passed to search() into a stream of result sets. A
 * blank term switches results to a fallback list of search history, preceded by a current-location
 * entry while navigating. Any other term switches to the search component's live results, and a
 * term starting with a slash gets a command action put first. The search is biased toward the last
 * accepted map center, or else the cached device location. The current-location entry starts with
 * only the cached coordinates and is replaced in place once the reverse address lookup answers.
 */
package org.tallemex.ui.search

import android.content.Context
import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.tallemex.R
import org.tallemex.components.location.LocationCache
import org.tallemex.components.search.CommandComponent
import org.tallemex.components.search.SearchComponent
import org.tallemex.components.search.SearchResultSet
import org.tallemex.components.search.SearchResultSetSource
import org.tallemex.mapbox.toLatLng
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SearchResultItem
import org.tallemex.repository.search.SearchHistoryRepository
import org.tallemex.repository.search.SearchRepository
import org.tallemex.ui.main.viewmodels.MainViewModel

import timber.log.Timber

class SearchViewModel(
    private val context: Context,
    private val searchRepository: SearchRepository,
    private val searchHistoryRepo: SearchHistoryRepository,
    private val searchComponent: SearchComponent,
    private val locationCache: LocationCache,
    private val commandComponent: CommandComponent
) : ViewModel() {

    /**
     * Every value posted here re-selects the source of results; null or blank terms pick
     * fallbackResults.
     */
    private val termLiveData = MutableLiveData<String>()
    val results: LiveData<SearchResultSet>
    val isSearching: LiveData<Boolean>

    private val fallbackResultsInternal = mutableListOf<SearchResultItem>()
    private val fallbackResults = MutableLiveData<SearchResultSet>()
    /**
     * Built at construction from the cached location; updateCurrentLocation later replaces it with
     * a geocoded copy.
     */
    private var currentLocation = getCurrentLocationSearchResult()

    /**
     * Null until bounds small enough arrive; once set, it stays as the search bias even after
     * zooming far out.
     */
    private var currentMapCenter: LatLng? = null
    private var isNavigating = false

    init {
        results = termLiveData.switchMap { term ->
            if (term.isNullOrBlank()) {
                fallbackResults
            } else {
                searchComponent.getSearchResults().map { res ->
                    val commandResult = if (res.term.startsWith("/"))
                        commandComponent.getAction(res.term) else null
                    if (commandResult != null)
                        res.copy(results = res.results.toMutableList().apply { this.add(0, commandResult) })
                    else
                        res
                }
            }
        }

        // Repeated equal values are dropped, so observers only see actual changes of the searching
        // state.
        isSearching = searchComponent.isCurrentlySearching().distinctUntilChanged()

        updateCurrentLocation()
    }

    fun setMapCenter(bounds: MainViewModel.LatLngZoomBounds) {
        val mapBounds = bounds.bounds
        val distance = mapBounds.northEast.distanceTo(mapBounds.southWest)
        // The check uses the diagonal of the visible bounds; above 1,000,000 the previously stored
        // center stays in effect.
        if(distance > 1000000) {
            Timber.i("Ignoring map center because it's zoomed out too much.")
            return
        }
        currentMapCenter = mapBounds.center
    }

    fun setNavigationMode(isNavigating: Boolean) {
        this.isNavigating = isNavigating
    }

    fun search(text: String) {
        // postValue delivers later on the main thread, so results may switch sources after this
        // call returns.
        termLiveData.postValue(text)
        updateFallbackResults()
        if (text.isNotBlank()) {
            // The map center takes precedence over the device location; if both are missing, null
            // is passed as the location.
            val location = currentMapCenter ?: locationCache.location?.toLatLng()
            searchComponent.setSearchTerm(text, location, true)
        }
    }

    private fun updateFallbackResults() {
        // Main.immediate runs the body at once when already on the main thread. The list is
        // cleared and rebuilt each time, so entries do not pile up across calls.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            val searchHistory = searchHistoryRepo.getSearchHistory()
            val current = getCurrentLocationSearchResult()
            fallbackResultsInternal.clear()
            if (isNavigating) {
                fallbackResultsInternal.add(current)
            }
            fallbackResultsInternal.addAll(searchHistory)
            postFallbackResults()

            if (isNavigating && current.subtitle == null) {
                // we know that we don't have the street name yet, retrieve it
                updateCurrentLocation()
            }
        }
    }

    private fun postFallbackResults() {
        // The set carries an empty term and the FALLBACK source, and wraps fallbackResultsInternal
        // directly.
        fallbackResults.postValue(
            SearchResultSet("", fallbackResultsInternal, true, SearchResultSetSource.FALLBACK)
        )
    }

    fun setClickedItem(item: SearchResultItem) {
        Timber.d("Clicked item: $item")

        // dont put current location in history when clicked
        if(!item.isCurrentLocation) {
            searchHistoryRepo.insertHistory(item)
        }
    }

    fun clearSearchHistory() {
        searchHistoryRepo.clearHistory()
    }

    private fun updateCurrentLocation() {
        currentLocation = getCurrentLocationSearchResult()
        val coords = currentLocation.coordinates
        if (coords != null) {
            val latLng = LatLng(coords.latitude, coords.longitude)
            // The callback puts the resolved address into the subtitle under the current-location
            // title. It swaps the entry at the same index, so list order is kept. Nothing is
            // posted when the list holds no current-location entry, as happens when not
            // navigating.
            searchRepository.searchAddressByCoordinates(latLng) { result ->
                if (result != null) {
                    currentLocation = result.copy(
                        title = context.getString(R.string.navigation_poi_current_location),
                        subtitle = result.title
                    )
                    // The flag is set on the copy so indexOfFirst here and setClickedItem can
                    // recognise it.
                    currentLocation.isCurrentLocation = true

                    // find and replace current location in internal fallback list
                    val existingIdx = fallbackResultsInternal.indexOfFirst { it.isCurrentLocation }
                    if (existingIdx >= 0) {
                        fallbackResultsInternal.removeAt(existingIdx)
                        fallbackResultsInternal.add(existingIdx, currentLocation)
                        postFallbackResults()
                    }
                }
            }
        }
    }

    /**
     * Coordinates are null when the cache has no location, which makes updateCurrentLocation skip
     * the address lookup.
     */
    private fun getCurrentLocationSearchResult(): SearchResultItem {
        val location = locationCache.location
        val coords = if (location != null) GeoCoordinates(latitude = location.latitude, longitude = location.longitude) else null
        val result = SearchResultItem(
            "current",
            context.getString(R.string.navigation_poi_current_location),
            null,
            coords,
            "address",
            null,
            null,
            false,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
        )
        result.isCurrentLocation = true
        return result
    }
}
