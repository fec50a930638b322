/*
 * Contract for a search source: callers set a term with an optional bias, then observe result sets
 * and a searching flag as LiveData.
 */
package org.tallemex.components.search

import androidx.lifecycle.LiveData

import com.mapbox.mapboxsdk.geometry.LatLng

interface SearchComponent {
    fun getSearchResults(): LiveData<SearchResultSet>
    fun isCurrentlySearching(): LiveData<Boolean>

    /** Sets (and triggers) a new search term. */
    fun setSearchTerm(term: String?, bias: LatLng?, preferOnlineResultsIfAvailable: Boolean = false)
}
