/*
 * Exposes the user's non-tour favorite places as a live list that is shown bare at first and then
 * filled in with POI details and addresses as they download. The repository's favorites pass
 * through a filter into FavoritesMediator, which restarts an update coroutine each time that list
 * changes. Each update posts plain entries, then starts a POI download and an address download for
 * each POI favorite that has a detail URL. The results are merged into a shared mutable list
 * through the two updatePlace overloads, and a copy is posted after each place.
 */
package org.tallemex.ui.favorites.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.tallemex.model.FavoritePlace
import org.tallemex.model.Poi
import org.tallemex.model.SearchResultItem
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.poi.PoiRepository
import org.tallemex.repository.search.SearchRepository
import org.tallemex.ui.favorites.ExtendedFavoritePlace

class FavoritePlacesViewModel(
    favoritesRepository: FavoritesRepository,
    val poiRepo: PoiRepository,
    val searchRepo: SearchRepository
) : ViewModel() {
    /**
     * Drops every favorite whose sourceType is "tour"; all others reach the mediator.
     */
    private val _favorites: LiveData<List<FavoritePlace>> =
        Transformations.map(favoritesRepository.getFavorites()) { favorites -> favorites.filter { it.sourceType != "tour" } }

    inner class FavoritesMediator(val scope: CoroutineScope, favorites: LiveData<List<FavoritePlace>>) :
        MediatorLiveData<List<ExtendedFavoritePlace>>() {

        /**
         * Holds the running update so that a newer favorites list can cancel it before starting
         * its own.
         */
        private var updateJob: Job? = null

        init {
            addSource(favorites) { favList: List<FavoritePlace> ->
                updateJob?.cancel()
                // Cancelling first keeps a slower, older update from posting stale entries over a
                // newer list.
                updateJob = scope.launch { update(favList) }
            }
        }

        /**
         * This refreshes the list with the favorites without any details. Just as plain Favorite objects
         * Then fetches the POI and the address of every favorite with a detail URL
         * and updates the list with them (via [updatePlace])
         */
        suspend fun update(places: List<FavoritePlace>) {
            // coroutineScope makes update wait for all its async downloads and cancels them
            // together when updateJob is cancelled.
            coroutineScope {
                val favorites = places.mapTo(mutableListOf()) { ExtendedFavoritePlace.fromFavorite(it) }
                // Posting a copy lets the UI show the bare favorites at once, while later merges
                // change only the private list.
                postValue(favorites.toList())
                val loadingPlaces = places
                    .filter { it.sourceType == "poi" && it.detailUrl != null }
                // start both downloads for every place in parallel, then merge the results in order
                val loadingJob: List<DownloadWrapper> = loadingPlaces
                    .map { place ->
                        DownloadWrapper(
                            place.uuid,
                            async { poiRepo.getPoi(place.detailUrl!!).asFlow().first() },
                            async {
                                searchRepo.searchAddress(place.coordinates.latitude, place.coordinates.longitude)
                                    .asFlow().first()
                            })
                    }
                // Results are awaited in list order, so a slow place delays the posting of later
                // ones, though their downloads keep running; a null result is skipped, and each
                // place still adds one post.
                loadingJob.forEach {
                    val poi = it.poi.await()
                    if (poi != null) updatePlace(favorites, it.favUUID, poi)
                    val result = it.searchResult.await()
                    if (result != null) updatePlace(favorites, it.favUUID, result)
                    postValue(favorites.toList())
                }
            }
        }

        inner class DownloadWrapper(
            val favUUID: String,
            val poi: Deferred<Poi?>,
            val searchResult: Deferred<SearchResultItem?>
        )
    }

    /**
     * Replaces the entry with this UUID at the same position; the UUID is always present because
     * the loading places are a subset of the list built from the same favorites.
     */
    private suspend fun updatePlace(places: MutableList<ExtendedFavoritePlace>, favoriteUUID: String, poi: Poi) {
        coroutineScope {
            val index = places.indexOfFirst { it.uuid == favoriteUUID }
            val place = places.removeAt(index)
            places.add(index, place.merge(poi))
        }
    }

    /**
     * Does the same replacement as the POI overload, but merges the address search result instead.
     */
    private suspend fun updatePlace(places: MutableList<ExtendedFavoritePlace>, favoriteUUID: String, result: SearchResultItem) {
        coroutineScope {
            val index = places.indexOfFirst { it.uuid == favoriteUUID }
            val place = places.removeAt(index)
            places.add(index, place.merge(result))
        }
    }

    /**
     * Runs in viewModelScope, so pending downloads stop when the ViewModel is cleared.
     */
    val favorites = FavoritesMediator(viewModelScope, _favorites)
}
