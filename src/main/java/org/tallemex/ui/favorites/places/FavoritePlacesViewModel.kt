package org.tallemex.ui.favorites.places

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.tallemex.model.FavoritePlace
import org.tallemex.model.Poi
import org.tallemex.model.SearchResultItem
import org.tallemex.ui.favorites.ExtendedFavoritePlace

class FavoritePlacesViewModel {
    inner class FavoritesMediator : MediatorLiveData<List<ExtendedFavoritePlace>>() {
        suspend fun update(places: List<FavoritePlace>) {
            coroutineScope {
                val favorites = places.mapTo(mutableListOf()) { ExtendedFavoritePlace.fromFavorite(it) }
                if (value == null) {
                    postValue(favorites)
                }
                val loadingPlaces = places
                    .filter { it.sourceType == "poi" && it.detailUrl != null }
                // start both downloads for every place in parallel, then merge the results in order
                val loadingJob: List<DownloadWrapper> = loadingPlaces
                    .map { place ->
                        DownloadWrapper(
                            place.uuid,
                            async(Dispatchers.IO) { downloadPoi(place) },
                            async(Dispatchers.IO) { downloadSearchResult(place) })
                    }
                loadingJob.forEach {
                    val poi = it.poi.await()
                    updatePlace(favorites, it.favUUID, poi)
                    val result = it.searchResult.await()
                    updatePlace(favorites, it.favUUID, result)
                }
                postValue(favorites)
            }
        }

        inner class DownloadWrapper(
            val favUUID: String,
            val poi: Deferred<Poi>,
            val searchResult: Deferred<SearchResultItem>
        )
    }

    private suspend fun updatePlace(places: MutableList<ExtendedFavoritePlace>, favoriteUUID: String, poi: Poi) {
        coroutineScope {
            val poiP = places.indexOfFirst { it.uuid == favoriteUUID }
            val placeP = places.removeAt(poiP)
            places.add(poiP, placeP.merge(poi))
        }
    }

    private suspend fun updatePlace(places: MutableList<ExtendedFavoritePlace>, favoriteUUID: String, result: SearchResultItem) {
        coroutineScope {
            val resultP = places.indexOfFirst { it.uuid == favoriteUUID }
            val placeR = places.removeAt(resultP)
            places.add(resultP, placeR.merge(result))
        }
    }
}
