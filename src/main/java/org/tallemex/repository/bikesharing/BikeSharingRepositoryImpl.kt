/*
 * Turns the local database's layer summaries and stored bike-sharing search results into provider
 * lists, single stations, nearest-station lookups and aggregate overviews around a location. The
 * LiveData methods all build a VisibleStationsMediator, which combines the observed location,
 * hidden layer categories and stations of layers within the location's bounds, then map its list
 * further. The suspend and Flow variants read the DAO directly instead. Station extensions decide
 * pick-up and drop-off availability, and distanceTo attaches metres to each item.
 */
package org.tallemex.repository.bikesharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.mapbox.mapboxsdk.geometry.LatLng

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import org.tallemex.model.BikeSharingOverview
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.HiddenLayerCategory
import org.tallemex.model.LayerCategoryItemStub
import org.tallemex.model.LayerSummary
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationMode
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.layers.filteredByBounds
import org.tallemex.repository.layers.LayersRepository

class BikeSharingRepositoryImpl(
    internal val database: AppDatabase,
    internal val layersRepository: LayersRepository
) : BikeSharingRepository {

    override fun getAvailableProvidersAsFlow(location: LatLng): Flow<List<LayerCategoryItemStub>> =
        BikeSharingRepositoryImplGetAvailableProvidersAsFlowInlinedMapClosure(
            database.layersDao().getLayerSummariesSyncAsFlow(),
            location,
            this
        )

    /**
     * Only layers that pass both the bounds filter and showAsSelected contribute stations;
     * providers are deduplicated before the category lookup, and providers without a category are
     * dropped by mapNotNull.
     */
    override suspend fun getAvailableProviders(location: LatLng): List<LayerCategoryItemStub> {
        val layers: List<LayerSummary> =
            database.layersDao().getLayerSummariesSync().filteredByBounds(location.toBounds())
                .filter { it.showAsSelected() }
        val options = database.searchResultDao().getBikeSharingOptionsSync(layers.map { it.id })

        return options
            .mapNotNull { it.bikeSharingProvider }
            .distinct()
            .mapNotNull { layersRepository.getCategoryForBikeSharingProvider(it) }
    }

    override fun insertSharingOptions(layerId: String, options: List<SearchResultItem>) {
        database.searchResultDao().replaceBikeSharingOptions(layerId, options)
    }

    /**
     * Wraps the fixed location in a MutableLiveData so the LiveData overload does the work.
     * Because the value never changes, the result updates only when stored stations or hidden
     * categories change.
     */
    override fun getClosestStation(
        scope: CoroutineScope,
        location: LatLng,
        mode: StationMode?,
        radiusInMeters: Int?
    ): LiveData<SearchResultItem?> =
        getClosestStation(
            scope,
            MutableLiveData(location),
            mode,
            radiusInMeters
        )

    override suspend fun getClosestStation(
        mode: StationMode,
        location: LatLng,
        radiusInMeters: Int?
    ): SearchResultItem? {
        TODO()
    }

    /**
     * Each call creates its own VisibleStationsMediator, so every returned LiveData holds separate
     * database observers. distinctUntilChanged suppresses emissions equal to the previous one.
     */
    override fun getClosestStation(
        scope: CoroutineScope,
        location: LiveData<LatLng>,
        mode: StationMode?,
        radiusInMeters: Int?
    ): LiveData<SearchResultItem?> =
        Transformations.map(
            VisibleStationsMediator(scope, location, database, radiusInMeters),
            BikeSharingRepositoryImplGetClosestStationInlinedMapClosure(mode, this, location)
        ).distinctUntilChanged()

    override fun getStations(
        scope: CoroutineScope,
        location: LiveData<LatLng>,
        mode: StationMode?,
        radiusInMeters: Int?
    ): LiveData<List<SearchResultItem>> =
        Transformations.map(
            VisibleStationsMediator(scope, location, database, radiusInMeters),
            BikeSharingRepositoryImplGetStationsInlinedMapClosure(mode, this)
        ).distinctUntilChanged()

    /**
     * Every station gets a distance from location.value, read when the mapping runs. If the
     * location is still null, each item gets Int.MAX_VALUE.
     */
    override fun getNearbyBikeSharingOverview(
        scope: CoroutineScope,
        location: LiveData<LatLng>,
        radiusInMeters: Int
    ): LiveData<BikeSharingOverview> =
        Transformations.map(
            Transformations.map(
                getStations(
                    scope,
                    location
                )
            ) { stations -> stations.map { it.copy(distance = distanceTo(it, location.value)) } },
            BikeSharingRepositoryImplGetNearbyBikeSharingOverviewInlinedMapClosure2(radiusInMeters)
        )
            .map { items ->
                val freeBikes = items.sumOf { it.numberOfAvailableBikes ?: 0 }
                val freeDocks = items.sumOf { it.numberOfAvailableDocks ?: 0 }
                val numberOfFreeFloatingVehicles = items.filter { it.isFreeBike != true }.size
                // Takes the distance of the first matching item in list order, or null when none
                // matches.
                val minDistanceForFreeFloatingVehicle: Int? =
                    items.firstOrNull { it.isFreeBike == true }?.distance
                val minDistanceForStationBasedBike: Int? =
                    items.firstOrNull { it.isAvailableForPickUp() }?.distance

                BikeSharingOverview(
                    availableBikes = freeBikes,
                    availableDocks = freeDocks,
                    stations = numberOfFreeFloatingVehicles,
                    distanceToClosestBike = minDistanceForFreeFloatingVehicle,
                    distanceToClosestStation = minDistanceForStationBasedBike
                )
            }.distinctUntilChanged()

    /**
     * Returns the DAO's LiveData unchanged, so it follows database updates for that id.
     */
    override fun getStation(id: String): LiveData<SearchResultItem?> =
        database.searchResultDao().getBikeSharingOption(id)

    /**
     * Mapbox's LatLng.distanceTo gives metres as a Double, and toInt truncates, e.g. 152.8 m
     * becomes 152.
     */
    private fun distanceTo(item: SearchResultItem, location: LatLng?): Int {
        if (location == null) {
            // We do not have a usable starting point, therefore we say all stations have the same distance
            return Int.MAX_VALUE
        }
        val coordinates = item.coordinates
            ?: // We do not have a usable coordinates, therefore we say all stations have the same distance
            return Int.MAX_VALUE
        return coordinates.toLatLng().distanceTo(location).toInt()
    }

    /**
     * Null bike counts count as zero. For example, a docked station with 0 bikes and isFreeBike
     * null is not available, while any free bike is.
     */
    internal fun SearchResultItem.isAvailableForPickUp(): Boolean =
        (this.numberOfAvailableBikes ?: 0) > 0 || this.isFreeBike == true

    /**
     * A station with 0 docks still accepts drop-off when allowStationOverloading is true. Free
     * bikes are never drop-off targets, whatever their dock fields hold.
     */
    internal fun SearchResultItem.isAvailableForDropOff(): Boolean =
        ((this.numberOfAvailableDocks ?: 0) > 0 || this.allowStationOverloading == true) && this.isFreeBike != true

    fun GeoCoordinates.toLatLng(): LatLng = LatLng(latitude, longitude)

    /**
     * Helper class to retrieve all stations, which are visible on the map.
     * In addition the stations of hidden layer categories are filtered out and,
     * if a radius is given, only stations within that radius are kept.
     */
    private class VisibleStationsMediator(
        scope: CoroutineScope,
        private val location: LiveData<LatLng>,
        private val database: AppDatabase,
        private val radiusInMeters: Int? = null
    ) : MediatorLiveData<List<SearchResultItem>>() {

        // The three sources are assigned in init before addSource registers them, because the
        // updateData callbacks read their values.
        private val hiddenCategories: LiveData<List<HiddenLayerCategory>>
        private val visibleLayers: LiveData<List<LayerSummary>>
        private val allStations: LiveData<List<SearchResultItem>>

        init {
            hiddenCategories = database.layersDao().getBlockedCategories()
            val layerSummaries = database.layersDao().getLayerSummaries()
            // Visible layers follow the location: its bounds feed filteredByBounds, so moving the
            // location can change which layers, and thus which stations, are queried.
            visibleLayers = Transformations.map(
                layerSummaries.filteredByBounds(
                    scope,
                    Transformations.map(
                        location.map { it.toBounds() },
                        BikeSharingRepositoryImplVisibleStationsMediatorSpecialInlinedMapClosure2()
                    )
                ),
                BikeSharingRepositoryImplVisibleStationsMediatorSpecialInlinedMapClosure3()
            ).distinctUntilChanged()

            // switchMap replaces the DAO query whenever the visible layer ids change and drops
            // observation of the previous query.
            allStations = visibleLayers
                .switchMap { layers -> database.searchResultDao().getBikeSharingOptions(layers.map { it.id }) }
                .distinctUntilChanged()

            // Any of the three sources changing recomputes the whole list.
            addSource(hiddenCategories) { updateData() }
            addSource(allStations) { updateData() }
            addSource(location) { updateData() }
        }

        private fun updateData() {
            // Nothing is posted until all three sources have emitted; each early return waits for
            // the missing value. Hidden categories are matched by categoryId against each
            // station's layerCategory.
            val currentHiddenCategories = hiddenCategories.value?.map { it.categoryId } ?: return
            val currentAllStations = allStations.value ?: return
            val currentLocation = location.value ?: return

            // Without a radius, stations without coordinates are kept; with a radius they are
            // excluded.
            if (radiusInMeters == null) {
                // postValue hands the list to the main thread, so rapid consecutive updates may be
                // merged into the last one.
                postValue(currentAllStations.filter {
                    !currentHiddenCategories.contains(
                        it.layerCategory
                    )
                })
            } else {
                postValue(currentAllStations.filter {
                    !currentHiddenCategories.contains(
                        it.layerCategory
                    )
                }.filter { searchResultItem ->
                    val coordinates = searchResultItem.coordinates ?: return@filter false
                    // The comparison is strict: with a 500 m radius, a station exactly 500.0 m
                    // away is dropped.
                    LatLng(coordinates.latitude, coordinates.longitude)
                        .distanceTo(LatLng(currentLocation.latitude, currentLocation.longitude)) < radiusInMeters
                })
            }
        }
    }
}
