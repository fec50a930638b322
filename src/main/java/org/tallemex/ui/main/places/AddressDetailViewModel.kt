/*
 * Shows one selected search result and, when it lacks a subtitle, replaces it with a
 * reverse-geocoded result for its coordinates. Raw and geocoded items share one LiveData that
 * drops equal consecutive values.
 */
package org.tallemex.ui.main.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.mapbox.mapboxsdk.geometry.LatLng
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SearchResultItem
import org.tallemex.model.asString
import org.tallemex.repository.search.SearchRepository
import timber.log.Timber

class AddressDetailViewModel(private val searchRepository: SearchRepository) : ViewModel() {

    private val _place = MutableLiveData<SearchResultItem>()
    val geocodedPlace: LiveData<SearchResultItem> = Transformations.distinctUntilChanged(_place)

    var wasGeocoded = false

    // Hold the coordinates of the searchResultItem, so that we
    // don't geocode the same searchResultItem multiple times.
    private var coordinates: GeoCoordinates? = null

    fun setEmptySearchResult(searchResultItem: SearchResultItem) {
        Timber.d("setEmptySearchResult $searchResultItem")
        // Items whose coordinate strings match the last stored ones are ignored, including null
        // after null, so repeats never re-post or re-geocode.
        if (searchResultItem.coordinates?.asString() != coordinates?.asString()) {
            _place.postValue(searchResultItem)
            coordinates = searchResultItem.coordinates
            if (searchResultItem.subtitle == null) {
                geocode()
            }
        }
    }

    private fun geocode() {
        // Reads the field set just before the call, so geocoding targets the latest item's
        // coordinates.
        val coordinates = this.coordinates ?: return
        searchRepository.searchAddressByCoordinates(LatLng(coordinates.latitude, coordinates.longitude)) { result ->
            if (result != null) {
                // A null result leaves the posted raw item and this flag unchanged.
                wasGeocoded = true
                _place.postValue(result)
            }
        }
    }
}
