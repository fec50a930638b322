/*
 * Merges the tour search screen's inputs into one list for display. The setters write the map
 * center, search term, duration filters and tour list into LiveData. A TourSearchMediator combines
 * these with the cached location and formatting component in the ViewModel's scope, and
 * displayData exposes the result. getOriginalFilters supplies the duration buckets that the filter
 * methods toggle.
 */
package org.tallemex.ui.tour

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.concurrent.TimeUnit
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.location.LocationCache
import org.tallemex.mapbox.toLatLng
import org.tallemex.model.SearchResultItem

class TourSearchViewModel(formattingComponent: FormattingComponent, context: Context) : ViewModel() {

    private val _mapCenter = MutableLiveData<LatLng?>(null)
    private val _searchTerm = MutableLiveData<String?>(null)
    /**
     * Starts empty, and the filter methods change this same set in place instead of replacing it.
     */
    private val _filters = MutableLiveData<MutableSet<TimeFilter>>(mutableSetOf())
    private val _tours = MutableLiveData<List<SearchResultItem>>()
    /**
     * Read once when the ViewModel is created, so later location changes are not seen, and it is
     * null when the cache holds no location.
     */
    private val _location = LocationCache(context).location?.toLatLng()

    private val _displayData = TourSearchMediator(
        _searchTerm,
        _tours,
        _filters,
        formattingComponent,
        _mapCenter,
        _location,
        viewModelScope
    )
    val displayData: LiveData<List<Any>>
        get() = _displayData.distinctUntilChanged()

    fun setMapCenter(mapCenter: LatLng) {
        _mapCenter.value = mapCenter
    }

    fun setToursList(list: List<SearchResultItem>) {
        _tours.value = list
    }

    fun setDurationFilter(filter: TimeFilter) {
        // The set is changed first, then the same set is posted so observers are notified, with
        // postValue delivering later on the main thread.
        _filters.value?.add(filter)
        _filters.postValue(_filters.value)
    }

    fun removeDurationFilter(filter: TimeFilter) {
        _filters.value?.remove(filter)
        _filters.postValue(_filters.value)
    }

    fun setSearchTerm(query: String = "") {
        _searchTerm.value = query
    }

    /**
     * Returns false if the set is null.
     */
    fun isFilterEnabled(filter: TimeFilter) = _filters.value?.contains(filter) ?: false

    fun getOriginalFilters(): List<TimeFilter> {
        // Six buckets measured in seconds, where one hour is 3600, and a null bound leaves that
        // end open, so the first bucket runs up to one hour and the last from five hours on.
        return listOf(

            TimeFilter(
                minDuration = null,
                maxDuration = TimeUnit.HOURS.toSeconds(1).toInt()
            ),

            TimeFilter(
                minDuration = TimeUnit.HOURS.toSeconds(1).toInt(),
                maxDuration = TimeUnit.HOURS.toSeconds(2).toInt()
            ),

            TimeFilter(
                minDuration = TimeUnit.HOURS.toSeconds(2).toInt(),
                maxDuration = TimeUnit.HOURS.toSeconds(3).toInt()
            ),

            TimeFilter(
                minDuration = TimeUnit.HOURS.toSeconds(3).toInt(),
                maxDuration = TimeUnit.HOURS.toSeconds(4).toInt()
            ),

            TimeFilter(
                minDuration = TimeUnit.HOURS.toSeconds(4).toInt(),
                maxDuration = TimeUnit.HOURS.toSeconds(5).toInt()
            ),

            TimeFilter(
                minDuration = TimeUnit.HOURS.toSeconds(5).toInt(),
                maxDuration = null
            )
        )
    }


}
