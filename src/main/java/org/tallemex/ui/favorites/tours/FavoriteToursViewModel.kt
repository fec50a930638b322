/*
 * Exposes favorites whose sourceType is "tour" as ExtendedFavoritePlace entries. Each entry with a
 * sourceId is enriched as its tour loads from the tour repository. switchMap swaps in a fresh
 * MediatorLiveData whenever the filtered list changes, which drops the sources of the previous
 * list. Merges run on IO coroutines and edit one shared list, so updateTour is synchronized.
 */
package org.tallemex.ui.favorites.tours

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.model.FavoritePlace
import org.tallemex.model.Tour
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.search.TourRepository
import org.tallemex.ui.favorites.ExtendedFavoritePlace

class FavoriteToursViewModel(
    favoritesRepository: FavoritesRepository,
    toursRepository: TourRepository
) : ViewModel() {

    private val _favorites: LiveData<List<FavoritePlace>> =
        favoritesRepository.getFavorites().map { it.filter { place -> place.sourceType == "tour" } }

    /**
     * Skipping equal lists avoids rebuilding the entries and reloading every tour.
     */
    val favorites: LiveData<List<ExtendedFavoritePlace>> =
        _favorites.distinctUntilChanged().switchMap { tours ->
            val result = tours.map { ExtendedFavoritePlace.fromFavorite(it) }.toMutableList()

            val mediator = MediatorLiveData<List<ExtendedFavoritePlace>>()

            // enrich each favorite with its tour data once the tour has been loaded
            result.filter { it.sourceId != null }.forEach {
                val tourSource = toursRepository.getTour(it.sourceId!!)
                mediator.addSource(tourSource) { tour ->
                    if (tour != null) {
                        // A null tour is ignored. The merge runs off the main thread, so the
                        // result goes out with postValue.
                        viewModelScope.launch(Dispatchers.IO) {
                            updateTour(result, tour)
                            mediator.postValue(result)
                        }
                    }
                }
            }
            // Emits the unenriched list at once, so rows appear before any tour loads.
            mediator.value = result
            mediator
        }

    // replaces the favorite belonging to the tour with one merged with the tour's data
    @Synchronized
    internal fun updateTour(tours: MutableList<ExtendedFavoritePlace>, tour: Tour) {
        val indexOfTour = tours.indexOfFirst { it.sourceId == tour.id }
        // The entry is removed, merged and reinserted at the same index, so the order is kept. For
        // example, an entry at index 2 of 4 returns to index 2. Only the first entry with a
        // matching sourceId is replaced.
        tours.add(indexOfTour, tours.removeAt(indexOfTour).merge(tour))
    }
}
