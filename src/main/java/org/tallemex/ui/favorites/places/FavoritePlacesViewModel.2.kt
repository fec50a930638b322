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
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
    private val _favorites: LiveData<List<FavoritePlace>> =
        Transformations.map(favoritesRepository.favorites) { favorites -> favorites.filter { it.sourceType != "tour" } }


    inner class FavoritesMediator(val scope: CoroutineScope, favorites: LiveData<List<FavoritePlace>>) :
        MediatorLiveData<List<ExtendedFavoritePlace>>() {

        inner class DownloadWrapper(
            val favUUID: String,
            val poi: Deferred<Poi>,
            val searchResult: Deferred<SearchResultItem>
        )

        init {
            addSource(favorites) { favList: List<FavoritePlace> ->
                scope.launch { update(favList) }
            }
        }

        /**
         * This refreshes the list with the favorites without any details. Just as plain Favorite objects
         * Then fetches the POI and the address of every favorite with a detail URL
         * and updates the list with them (via [updatePlace])
         */
        suspend fun update(places: List<FavoritePlace>): Unit = coroutineScope {
            val places = places.map {
                ExtendedFavoritePlace(it, null, null)
            }
            launch(Dispatchers.Main.immediate) { value = places }

            places
                .filter { it.place.detailUrl != null }
                .map { extendedPlace ->
                    val extFav = extendedPlace.place
                    DownloadWrapper(
                        extFav.uid,
                        async { poiRepo.getPoi(extFav.detailUrl!!).asFlow().first() },
                        async {
                            searchRepo.searchAddress(extFav.coordinates.latitude, extFav.coordinates.longitude)
                                .asFlow().first()
                        }
                    )
                }
                .forEach { downloadWrapper ->
                    updatePlace(places, downloadWrapper.favUUID, downloadWrapper.poi.await())
                    updatePlace(places, downloadWrapper.favUUID, downloadWrapper.searchResult.await())
                }
        }
    }


    private suspend fun updatePlace(places: List<ExtendedFavoritePlace>, favoriteUUID: String, poi: Poi) =
        withContext(Dispatchers.Main.immediate) {
            places.find { it.place.uid == favoriteUUID }?.poi = poi
            favorites.value = places
        }

    private suspend fun updatePlace(
        places: List<ExtendedFavoritePlace>,
        favoriteUUID: String,
        result: SearchResultItem?,
    ) {
        if (result == null) return
        withContext(Dispatchers.Main.immediate) {
            places.find { it.place.uid == favoriteUUID }?.searchResult = result
            favorites.value = places
        }
    }

    val favorites = FavoritesMediator(viewModelScope, _favorites)
}
