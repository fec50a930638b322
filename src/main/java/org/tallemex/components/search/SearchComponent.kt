package org.tallemex.components.search

import androidx.lifecycle.LiveData

import com.mapbox.mapboxsdk.geometry.LatLng

interface SearchComponent {
    val searchResults: LiveData<SearchResultSet>
    val isCurrentlySearching: LiveData<Boolean>

    /** Sets (and triggers) a new search term. */
    fun setSearchTerm(term: String?, bias: LatLng?, preferOnlineResultsIfAvailable: Boolean = false)
}
