/*
 * Declares the data contract for bike sharing: nearby overviews, closest-station and station-list
 * lookups, single stations by id, available providers, and storing sharing options. Results come
 * back as suspend returns, as a Flow, or as LiveData built with a CoroutineScope the caller passes
 * in.
 */
package org.tallemex.repository.bikesharing

import androidx.lifecycle.LiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.tallemex.model.BikeSharingOverview
import org.tallemex.model.LayerCategoryItemStub
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationMode

interface BikeSharingRepository {

    /**
     * Here radiusInMeters is required, unlike the station lookups where it may be null.
     */
    fun getNearbyBikeSharingOverview(
        scope: CoroutineScope,
        location: LiveData<LatLng>,
        radiusInMeters: Int
    ): LiveData<BikeSharingOverview>

    /**
     * Unlike the LiveData overloads, mode is required here, and the call suspends instead of
     * taking a scope.
     */
    suspend fun getClosestStation(
        mode: StationMode,
        location: LatLng,
        radiusInMeters: Int? = null
    ): SearchResultItem?

    fun getClosestStation(
        scope: CoroutineScope,
        location: LiveData<LatLng>,
        mode: StationMode? = null,
        radiusInMeters: Int? = null
    ): LiveData<SearchResultItem?>

    /**
     * Same query as the previous overload, but for a fixed LatLng rather than a LiveData location.
     */
    fun getClosestStation(
        scope: CoroutineScope,
        location: LatLng,
        mode: StationMode? = null,
        radiusInMeters: Int? = null
    ): LiveData<SearchResultItem?>

    fun getStations(
        scope: CoroutineScope,
        location: LiveData<LatLng>,
        mode: StationMode? = null,
        radiusInMeters: Int? = null
    ): LiveData<List<SearchResultItem>>

    fun getStation(id: String): LiveData<SearchResultItem?>

    /**
     * The Flow and suspend forms of the same provider query for one location.
     */
    fun getAvailableProvidersAsFlow(location: LatLng): Flow<List<LayerCategoryItemStub>>
    suspend fun getAvailableProviders(location: LatLng): List<LayerCategoryItemStub>

    fun insertSharingOptions(layerId: String, options: List<SearchResultItem>)

}
