/*
 * Holds the state of the place detail sheet, which has five sources: POI, tour, address, freemium
 * and free area. type names the one source that is shown. Callers feed items through
 * setSearchResult, setPlace, clear and navigateBack, all by postValue. Each value that lands
 * re-runs updateType, type then selects mediatedPlace, and mediatedPlace drives the favorite
 * lookup, distance, map icon, bike sharing flags and focus points. A tour's full details load
 * separately and also feed the focus points and the height chart flow. Favorite actions read the
 * current mediatedPlace and favorite, then write through the favorites repository on
 * viewModelScope.
 */
package org.tallemex.ui.main.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.tallemex.combineWith
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.getPolygonFromWkt
import org.tallemex.mapbox.layer.SelectedPoi
import org.tallemex.mapbox.plusDistanceAndBearing
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.FavoritePlace
import org.tallemex.model.HeightChartDataWrapper
import org.tallemex.model.SearchResultItem
import org.tallemex.model.Tour
import org.tallemex.repository.bikesharing.BikeSharingRepository
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.search.TourRepository
import timber.log.Timber

class LocationDetailViewModel(
    private val tourRepository: TourRepository,
    private val areaRepository: FreeAreaRepository,
    internal val favoritesRepository: FavoritesRepository,
    private val bikeSharingRepository: BikeSharingRepository,
    private val layersRepository: LayersRepository,
    internal val formattingComponent: FormattingComponent,
    currentLocation: LocationLiveData,
    premiumComponent: PremiumComponent,
    isMapMode: Boolean = true,
) : ViewModel() {

    /**
     * These are the values of SearchResultItem.type that setSearchResult branches on, and type
     * holds one of the first five or null. Any item type not matched there, such as TYPE_TILEJSON,
     * is handled as an address.
     */
    companion object {
        const val TYPE_POI = "poi"
        const val TYPE_TOUR = "tour"
        const val TYPE_ADDRESS = "address"
        const val TYPE_FREEMIUM = "freemium"
        const val TYPE_AREA = "free_area"
        const val TYPE_TILEJSON = "tilejson"
    }

    private val _type = MutableLiveData<String?>()
    private val _location = currentLocation
    private val _invokedAction = MutableLiveData<InvokedAction?>()
    private var _place = MutableLiveDataWithUpdateType<SearchResultItem?>()
    private val _tour = MutableLiveDataWithUpdateType<SearchResultItem?>()
    private val _address = MutableLiveDataWithUpdateType<SearchResultItem?>()
    private val _area = MutableLiveDataWithUpdateType<SearchResultItem?>()
    private val _freemium = MutableLiveDataWithUpdateType<SearchResultItem?>()

    /**
     * Loads the full tour for the selected tour item by its id. With no tour selected it switches
     * to a LiveData holding null, so tourDetails and the height chart reset.
     */
    private val _tourDetails = Transformations.switchMap(_tour) {
        if (it == null)
            MutableLiveData(null)
        else
            tourRepository.getTour(it.id)
    }

    // The peek height of the bottom sheet
    private val _peekHeight = MutableLiveData<Int?>()
    /**
     * Holds a timestamp rather than a flag, so each notifyPeekHeightOutdated call posts a value
     * that differs from the last.
     */
    private val _peekHeightOutdated = MutableLiveData<Long?>()
    /**
     * A pair of item id and icon URL, set by updateIconUrl and combined with mediatedPlace to form
     * mapIcon.
     */
    private val _customIcon = MutableLiveData<Pair<String, String?>?>()
    val peekHeight: LiveData<Int?> get() = _peekHeight
    val isPremium = premiumComponent.hasPremiumAccessAtLocation

    // Every change of a source re-evaluates which type is currently shown
    inner class MutableLiveDataWithUpdateType<T> : MutableLiveData<T>() {
        /**
         * LiveData.postValue delivers through setValue on the main thread, so posted values also
         * re-run updateType once each one lands.
         */
        override fun setValue(value: T) {
            super.setValue(value)
            updateType()
        }
    }

    val tour: LiveData<SearchResultItem?> get() = _tour
    val tourDetails: LiveData<Tour?> get() = _tourDetails
    val place: LiveData<SearchResultItem?> get() = _place
    val address: LiveData<SearchResultItem?> get() = _address
    val type: LiveData<String?> get() = _type

    /**
     * Re-reads the chosen source each time type is set. updateType sets type after every source
     * change, even when the type string stays the same, so replacing one POI with another still
     * yields the new item here.
     */
    private val _mediatedPlace: LiveData<SearchResultItem?> =
        Transformations.map(type) {
            when (it) {
                TYPE_POI -> place.value
                TYPE_TOUR -> tour.value
                TYPE_ADDRESS -> address.value
                TYPE_FREEMIUM -> _freemium.value
                TYPE_AREA -> _area.value
                else -> null
            }
        }

    /**
     * Marks the shown item as a favorite when its id matches a stored favorite's sourceId. This is
     * evaluated again whenever either the item or the favorites list changes.
     */
    val mediatedPlace: LiveData<SearchResultItem?> =
        _mediatedPlace.combineWith(favoritesRepository.getFavorites(), LocationDetailViewModelMediatedPlaceClosure)

    /**
     * Items with the id "clicked" have no stable id until they are saved, so they map to no
     * favorite. favorCurrentPoint later gives them one.
     */
    val favorite: LiveData<FavoritePlace?> = Transformations.switchMap(mediatedPlace) {
        Timber.d("Mediated place changed: $it")

        if (it == null || it.id == "clicked") MutableLiveData(null)
        else favoritesRepository.getPlaceById(it.id)
    }

    val mapIcon: LiveData<SelectedPoi?> = IconMediator(mediatedPlace, _customIcon)
    private val _customMapBottomPadding = MutableLiveData(0.0)
    private val customMapBottomPadding: LiveData<Double> get() = _customMapBottomPadding

    /**
     * Picks, per type, the coordinates the map should fit: one point for POIs and addresses, the
     * route plus the tour's POIs for tours, a cross around the origin for freemium items, and the
     * outer ring of the polygon for free areas.
     */
    private val _focusablePoints: LiveData<List<LatLng>?> = Transformations.switchMap(type) {
        Timber.d("_focusablePoints type got type: $it")
        when (it) {
            TYPE_POI ->
                Transformations.map(place) { it?.coordinates?.let { c -> listOf(LatLng(c.latitude, c.longitude)) } }
            TYPE_TOUR ->
                Transformations.map(tourDetails) { tour ->
                    val pointList = mutableListOf<LatLng>()

                    // Route points come first, then the tour's POI geometries. A missing route or
                    // POI collection adds nothing, through the null-tolerant addAll at the end of
                    // the file.
                    pointList.addAll(tour?.route?.getPoints(CalculatedRoute.Type.ALL)
                        ?.let { this.getPoints(it) })

                    pointList.addAll(tour?.poisGeojson?.let { this.getPoints(it) })
                    pointList
                }
            // Gives the origin plus four points at distance 3500 on bearings 0, 90, 180 and 270.
            // Without coordinates the whole list is null.
            TYPE_FREEMIUM -> Transformations.map(mediatedPlace) { freemiumItem ->
                val freemiumOrigin = (freemiumItem?.coordinates)?.let { LatLng(it.latitude, it.longitude) } ?: run { return@map null }
                arrayListOf(
                    freemiumOrigin,
                    freemiumOrigin.plusDistanceAndBearing(3500f, 0f),
                    freemiumOrigin.plusDistanceAndBearing(3500f, 90f),
                    freemiumOrigin.plusDistanceAndBearing(3500f, 180f),
                    freemiumOrigin.plusDistanceAndBearing(3500f, 270f))

            }
            TYPE_ADDRESS ->
                Transformations.map(address) { it?.coordinates?.let { c -> listOf(LatLng(c.latitude, c.longitude)) } }
            // Looks up the free area by the item's id and turns the outer ring of its WKT polygon
            // into LatLng. A missing area, a missing geometry or an unparsable polygon yields
            // null.
            TYPE_AREA ->
                Transformations.switchMap(mediatedPlace) {
                    it?.id?.let { id ->
                        Transformations.map(areaRepository.getFreeArea(id)) { area ->
                            area?.geographicArea?.let { wkt ->
                                getPolygonFromWkt(wkt)?.outer()?.coordinates()
                                    ?.map { LatLng(it.latitude(), it.longitude()) }
                            }
                        }
                    }
                }
            else ->
                MutableLiveData(null)
        }
    }

    /**
     * Pairs the points with the bottom padding set through setPeekHeight.
     */
    val focusablePoints: LiveData<FocusablePointData?> =
        FocusablePointMediator(_focusablePoints, customMapBottomPadding)
    /**
     * Distance from the current location to the shown item, or null while either one is unknown.
     */
    val distance = mediatedPlace.combineWith(_location, LocationDetailViewModelDistanceClosure)
    val showDirections: LiveData<Boolean> = MutableLiveData(isMapMode)
    /**
     * True only when the model runs in map mode and bike sharing is available for the shown item.
     */
    val showBikeSharingDirections =
        MutableLiveData(isMapMode).combineWith(isBikeSharingAvailable(), LocationDetailViewModelShowBikeSharingDirectionsClosure)
    val showAddStop: LiveData<Boolean> = MutableLiveData(!isMapMode)
    val showChooseOptionsForRentalStations: LiveData<Boolean> =
        ChooseRentalStationMediator(isBikeSharingAvailable(), MutableLiveData(isMapMode))
    val showStartTour: LiveData<Boolean> = MutableLiveData(isMapMode)

    /**
     * Recomputes the height chart for every tourDetails value on Dispatchers.Default. It emits an
     * empty chart while no tour is loaded.
     */
    val heightChartDataForTour: Flow<HeightChartDataWrapper> =
        LocationDetailViewModelSpecialInlinedMapClosure(tourDetails.asFlow(), this)
            .flowOn(Dispatchers.Default)

    /**
     * Builds a new availability LiveData on each call, so each caller observes its own.
     * distinctUntilChanged drops repeated equal values.
     */
    fun isBikeSharingAvailable(): LiveData<Boolean> =
        BikeSharingAvailable(mediatedPlace, bikeSharingRepository, viewModelScope)
            .distinctUntilChanged()

    /**
     * Posts null to every source, and each one landing re-runs updateType, so type and
     * mediatedPlace end up null. A value posted to the same field right afterwards, as in
     * setSearchResult, replaces the pending null, because LiveData delivers only the latest
     * pending post.
     */
    fun clear() {
        _tour.postValue(null)
        _address.postValue(null)
        _place.postValue(null)
        _freemium.postValue(null)
        _area.postValue(null)
    }

    /**
     * One height serves both as the sheet's peek height and as the bottom padding passed along
     * with focusablePoints.
     */
    fun setPeekHeight(height: Int) {
        _customMapBottomPadding.postValue(height.toDouble())
        _peekHeight.postValue(height)
    }

    fun notifyPeekHeightOutdated() {
        _peekHeightOutdated.postValue(System.currentTimeMillis())
    }
    fun peekHeightOutdated(): LiveData<Long?> = _peekHeightOutdated

    val invokedAction: LiveData<InvokedAction?>
        get() = _invokedAction

    fun setInvokedAction(action: InvokedAction?) {
        _invokedAction.postValue(action)
    }

    /**
     * Routes an item to its source by type. A POI keeps the current tour only when it was picked
     * from the tour layer. With both set, type stays TYPE_POI and navigateBack later shows the
     * tour again. Every other type first clears all sources, so only the new one remains.
     */
    fun setSearchResult(item: SearchResultItem, fromTourLayer: Boolean = false) {
        Timber.d("A new SRI was set: $item")
        if (item.type == TYPE_TOUR) {
            clear()
            _tour.postValue(item)
        } else if (item.type == TYPE_POI) {
            setPlace(item)
            if (!fromTourLayer) {
                _tour.postValue(null)
            }
        } else if(item.type == TYPE_FREEMIUM) {
            clear()
            _freemium.postValue(item)
        } else if (item.type == TYPE_AREA) {
            clear()
            // Turns on the free areas map layer alongside the selection.
            showFreeAreaLayer()
            _area.postValue(item)
        } else {
            clear()
            _address.postValue(item)
        }
    }

    /**
     * Clears any address so that the place replaces it; the tour and the other sources are left as
     * they are.
     */
    fun setPlace(item: SearchResultItem?) {
        _address.postValue(null)
        _place.postValue(item)
    }

    /**
     * True while a POI is shown on top of a tour. This is the case where back returns to the tour
     * instead of closing the sheet.
     */
    fun mayNavigateBack(): Boolean {
        return tour.value != null && place.value != null
    }

    fun navigateBack() {
        _place.postValue(null)
    }

    /**
     * Both layer helpers launch on viewModelScope and return the Job; their callers do not wait
     * for the selection to be stored.
     */
    private fun showFreeAreaLayer() = viewModelScope.launch {
        layersRepository.setSelection("layer:free_areas", true)
    }

    private fun showFavoritesLayer() = viewModelScope.launch {
        layersRepository.setSelection("layer:favorites", true)
    }

    /**
     * When several sources are set, this priority order picks the type: place, tour, address,
     * freemium, area. For example, tour=T and place=P gives TYPE_POI, and after navigateBack
     * clears place it becomes TYPE_TOUR. Because it posts, type lags one main-thread turn.
     */
    private fun updateType() = _type.postValue(
        when {
            place.value != null -> TYPE_POI
            tour.value != null -> TYPE_TOUR
            address.value != null -> TYPE_ADDRESS
            _freemium.value != null -> TYPE_FREEMIUM
            _area.value != null -> TYPE_AREA
            else -> null
        }
    )

    /**
     * Flattens a feature collection into LatLng values. A Point gives one, a LineString gives all
     * its coordinates, and any other or null geometry gives none. A null feature list yields an
     * empty list.
     */
    private fun getPoints(featureCollection: FeatureCollection): List<LatLng> {
        return featureCollection.features()
            ?.map { it.geometry() }
            ?.map {
                when (it) {
                    is Point -> listOf(LatLng(it.latitude(), it.longitude()))
                    is LineString -> it.coordinates().map { p -> LatLng(p.latitude(), p.longitude()) }
                    // TODO: implement more geometry types
                    else -> emptyList()
                }
            }?.flatten() ?: emptyList()
    }

    /**
     * Does nothing without a shown item, without coordinates, or when the item is already a
     * favorite. The save runs in the closure, and the favorites layer is switched on right away
     * rather than after the save.
     */
    fun favorCurrentPoint(name: String?) {
        val sri = mediatedPlace.value ?: return
        val coordinates = sri.coordinates ?: return
        val fav = favorite.value

        if (fav != null) return

        viewModelScope.launch(block = LocationDetailViewModelFavorCurrentPointClosure(sri, this, coordinates, name))
        showFavoritesLayer()
    }

    /**
     * Unfavoring and renaming both need the loaded favorite of the shown item and act on it by
     * uuid. Without one they return silently.
     */
    fun unfavorCurrentPoint() {
        val val_favorite = favorite.value ?: return

        viewModelScope.launch {
            favoritesRepository.removeFavorite(val_favorite.uuid)
        }
    }

    fun renameFavorite(title: String) {
        val val_favorite = favorite.value ?: return

        viewModelScope.launch {
            favoritesRepository.renameFavorite(val_favorite.uuid, title)
        }
    }

    /**
     * Feeds mapIcon with an icon URL for the given item id; a null URL is passed on as it is.
     */
    fun updateIconUrl(id: String, iconUrl: String?) {
        _customIcon.postValue(Pair(id, iconUrl))
    }
}

/**
 * Inside, addAll(it) resolves to the member MutableList.addAll rather than this extension, so it
 * does not recurse, and a null list is ignored.
 */
private fun <E> MutableList<E>.addAll(elements: List<E>?) {
    elements?.let { addAll(it) }
}
