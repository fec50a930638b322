package org.tallemex.repository.search

import androidx.lifecycle.LiveData

import com.mapbox.mapboxsdk.geometry.LatLng

import org.tallemex.model.SearchResultItem

interface SearchRepository {
    /**
     * Returns the [SearchResultItem] at the given [location].
     * This function suspends the current coroutine.
     */
    suspend fun searchAddressByCoordinates(location: LatLng): SearchResultItem?

    /**
     * Returns the [SearchResultItem] at the given [location].
     */
    fun searchAddressByCoordinates(location: LatLng, callback: (SearchResultItem?) -> Unit)

    /**
     * Asynchronously returns the [SearchResultItem] in the given [LiveData]. This function takes care of
     * checking locally for cached results.
     */
    fun searchAddress(latitude: Double, longitude: Double): LiveData<SearchResultItem?>


    /**
     * Cancels all calls that are currently running.
     */
    fun cancelPendingCalls()
}
