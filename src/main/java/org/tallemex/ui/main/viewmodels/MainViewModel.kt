/*
 * Exposes the main screen's state as LiveData and Flow streams built from the injected
 * repositories, location sources and premium component, so views observe fields instead of
 * querying repositories directly. Every layer stream starts from availableLayers, which filters
 * all layer summaries by the throttled map bounds that setMapBounds feeds in. The map must
 * therefore report its bounds before any layer-based value updates. Settings changes arrive
 * through the listener registered in init and removed in onCleared. updateLocationPermission
 * refreshes the permission state and restarts exact and coarse location updates only for sources
 * that already have active observers.
 */
package org.tallemex.ui.main.viewmodels

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.combineWith
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.location.LocationProviderLiveData
import org.tallemex.components.location.isFromCache
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.getLocationPermissionState
import org.tallemex.hasFineLocationPermission
import org.tallemex.mapbox.toLatLng
import org.tallemex.model.AreaDetail
import org.tallemex.model.Branding
import org.tallemex.model.FavoritePlace
import org.tallemex.model.LayerSummary
import org.tallemex.model.PingLayerData
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationMode
import org.tallemex.repository.branding.BrandingRepository
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.repository.layers.filteredByBounds
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.repository.offline.FreeAreaDialogRepository
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.products.PartnerProductsRepository
import org.tallemex.repository.review.ReviewRepository
import org.tallemex.repository.review.ReviewType
import org.tallemex.repository.search.TourRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.util.ThrottledLiveData
import timber.log.Timber

class MainViewModel(
    premiumComponent: PremiumComponent,
    brandingRepository: BrandingRepository,
    private val settings: SettingsRepository,
    private val layersRepository: LayersRepository,
    freeAreaRepository: FreeAreaRepository,
    val currentLocation: LocationLiveData,
    private val coarseLocation: LocationLiveData,
    val providerStatus: LocationProviderLiveData,
    private val locationManager: LocationManager,
    freeAreaDialogRepository: FreeAreaDialogRepository,
    favoritesRepository: FavoritesRepository,
    private val partnerProducts: PartnerProductsRepository,
    internal val tourRepository: TourRepository,
    private val reviewRepository: ReviewRepository,
    pingRepository: PingRepository,
    mapStyleRepository: MapStyleRepository,
    context: Context,
) : ViewModel(), SettingsRepository.SettingChangedListener {

    /**
     * Registers this view model for the settings callbacks handled in onChanged. onCleared
     * unregisters it so the repository does not hold a reference after the view model's lifetime
     * ends.
     */
    init {
        settings.registerSettingsChangedListener(this)
    }

    val premiumComponent = premiumComponent
    private val brandingRepository = brandingRepository

    /**
     * This getter re-reads settings on every access, unlike isFirstAppLaunch, which captures the
     * flag once at construction.
     */
    val hasSeenOnboarding get() = settings.hasSeenOnboarding()

    val branding: Branding
        get() = brandingRepository.brandingSync

    /**
     * Merges exact and coarse fixes into one stream, tagging each emission with whether it came
     * from the exact source.
     */
    val focusableLocation: LiveData<ExactOrCourseLocationLiveData.EOCLocation> =
        ExactOrCourseLocationLiveData(currentLocation, coarseLocation)

    private val _selectedPlace = MutableLiveData<SearchResultItem?>()
    val selectedPlace: LiveData<SearchResultItem?> = _selectedPlace

    /**
     * postValue can be called from any thread, but the value is applied later on the main thread,
     * so reading selectedPlace.value right after this call may still return the previous item.
     */
    fun setSelectedPlace(item: SearchResultItem?) {
        _selectedPlace.postValue(item)
    }

    private val _scrollMarketToProducts = MutableLiveData(false)
    val scrollMarketToProducts: LiveData<Boolean> = _scrollMarketToProducts

    fun setScrollMarketToProducts(scroll: Boolean) {
        _scrollMarketToProducts.postValue(scroll)
    }

    fun setLastAppReviewTime() {
        settings.lastAppReviewTime = System.currentTimeMillis()
    }

    /**
     * Seeded synchronously from settings. It is later updated by setTermsAccepted and by onChanged
     * when the "tosAgreed" key changes.
     */
    val termsOfServiceAccepted = MutableLiveData<Boolean?>().apply {
        value = settings.hasAgreedToTermsOfService()
    }

    val isFirstAppLaunch = !settings.hasSeenOnboarding()

    val currentSearchTerm = MutableLiveData<String?>()

    val isPremium: LiveData<Boolean> = premiumComponent.hasFullPremiumAccess

    val mapStyle: LiveData<String> = Transformations.map(
        mapStyleRepository.getActiveMapStyle(), MainViewModelSpecialInlinedMapClosure()
    ).distinctUntilChanged()

    val freemiumLocation = premiumComponent.freemiumLocation
        .combineWith(isPremium, MainViewModelFreemiumLocationClosure)

    /**
     * The state is computed from the context once at construction. updateLocationPermission
     * compares new states against this value to decide whether anything changed.
     */
    val locationPermissionState: MutableLiveData<LocationPermissionState> =
        MutableLiveData<LocationPermissionState>()
            .apply { value = context.getLocationPermissionState() }

    val requestLocationPermission: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply { value = false }

    val navigationLiveData = MutableLiveData<Int>()
        .apply { value = 0 }

    val profileLiveData = MutableLiveData<Int>()
        .apply { value = 0 }

    /**
     * Each location emitted by the ThrottledLiveData wrapper over currentLocation (argument 5000)
     * starts a new unseen-product query for that position, and switchMap drops the previous
     * query's source. A null location is passed on as a null LatLng. distinctUntilChanged stops
     * equal consecutive counts from re-notifying the badge.
     */
    val shopLiveData: LiveData<Int> = Transformations.switchMap(
        ThrottledLiveData(currentLocation, 5000)
    ) {
        partnerProducts.getNumberOfUnseenProducts(it?.toLatLng())
    }.distinctUntilChanged()

    /**
     * The first element is the show flag. The second is the string resource for the message,
     * initially R.string.ask_to_go_premium_msg.
     */
    val showGoPremiumPopUp: MutableLiveData<Pair<Boolean, Int>> =
        MutableLiveData<Pair<Boolean, Int>>().apply { value = Pair(false, R.string.ask_to_go_premium_msg) }

    val showMapDownloadBadge: LiveData<Boolean> = Transformations.map(
        freeAreaDialogRepository.getPromotableArea(), MainViewModelSpecialInlinedMapClosure2()
    ).distinctUntilChanged()

    /**
     * Holds the raw bounds posted by setMapBounds. Observers read mapBounds instead, which passes
     * these through ThrottledLiveData with argument 500.
     */
    private val currentMapBounds = MutableLiveData<LatLngZoomBounds>()

    val mapBounds: LiveData<LatLngZoomBounds> = ThrottledLiveData(currentMapBounds, 500)

    fun setMapBounds(bounds: LatLngZoomBounds) {
        currentMapBounds.postValue(bounds)
    }

    /**
     * asFlow yields a cold flow, so each field below that collects availableLayers adds its own
     * observer to the bounds-filtered LiveData.
     */
    val availableLayers: Flow<List<LayerSummary>> = layersRepository.getAllSummaries()
        .filteredByBounds(viewModelScope, mapBounds)
        .distinctUntilChanged()
        .asFlow()

    /**
     * flowOn moves the upstream work from availableLayers through
     * MainViewModelSpecialInlinedMapClosure3 onto Dispatchers.Default. asLiveData collects only
     * while the result has active observers and delivers values on the main thread.
     */
    val selectedUserLayers: LiveData<List<LayerSummary>> = MainViewModelSpecialInlinedMapClosure3(availableLayers)
        .flowOn(Dispatchers.Default)
        .asLiveData(viewModelScope.coroutineContext)

    val isFavoritesLayerShown: LiveData<Boolean> = MainViewModelSpecialInlinedMapClosure4(availableLayers)
        .flowOn(Dispatchers.Default)
        .asLiveData(viewModelScope.coroutineContext)

    val isFreeAreasLayerShown: LiveData<Boolean> = MainViewModelSpecialInlinedMapClosure5(availableLayers)
        .flowOn(Dispatchers.Default)
        .asLiveData(viewModelScope.coroutineContext)

    val pingLayerData: LiveData<List<PingLayerData>> = pingRepository.getPingLayerDataForAllAsFlow()
        .asLiveData(viewModelScope.coroutineContext)

    val shouldShowFavoritesLink: LiveData<Boolean> = Transformations.map(
        selectedUserLayers, MainViewModelSpecialInlinedMapClosure6()
    ).distinctUntilChanged()

    fun enableFavoritesLayer() {
        enableLayer("layer:favorites")
    }

    /**
     * Launched in viewModelScope, so the write is cancelled if the view model is cleared. The
     * returned Job lets callers wait for or cancel the selection change.
     */
    fun enableLayer(layerId: String): Job = viewModelScope.launch {
        layersRepository.setSelection(layerId, true)
    }

    val unseenLayerCount: LiveData<Int> = MainViewModelSpecialInlinedMapClosure7(availableLayers)
        .flowOn(Dispatchers.Default)
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Because this is lazy, the switchMap is built on first read. It switches only when
     * selectedUserLayers emits a list that is not equal to the previous one.
     */
    val remoteLayerBlockedIds: LiveData<List<String>> by lazy {
        Transformations.switchMap(
            selectedUserLayers.distinctUntilChanged(),
            MainViewModelRemoteLayerBlockedIdsInvokeInlinedSwitchMapClosure2x1(this@MainViewModel)
        )
    }

    /**
     * transformLatest cancels the running block for the previous value whenever a new one arrives,
     * so only the latest layer state yields tours. Equal consecutive tour lists are then dropped.
     */
    val visibleTours: LiveData<List<SearchResultItem>> = MainViewModelSpecialInlinedMapClosure8(availableLayers)
        .transformLatest(MainViewModelSpecialInlinedFlatMapLatestClosure(this@MainViewModel))
        .flowOn(Dispatchers.Default)
        .asLiveData(viewModelScope.coroutineContext)
        .distinctUntilChanged()

    val showTours: LiveData<Boolean> = ThrottledLiveData(
        Transformations.map(visibleTours, MainViewModelSpecialInlinedMapClosure9()), 1_000, true
    )

    /**
     * Unlike availableLayers, this count uses every summary and is not filtered by the current map
     * bounds.
     */
    val totalLayerCount: LiveData<Int> =
        Transformations.map(layersRepository.getAllSummaries(), MainViewModelSpecialInlinedMapClosure10())

    /**
     * A null filter means no features are filtered out.
     */
    private val _layerFilter = MutableLiveData<((Feature) -> Boolean)?>()
    val layerFilter: LiveData<((Feature) -> Boolean)?> get() = _layerFilter

    val freeAreas: LiveData<List<AreaDetail>> = freeAreaRepository.getFreeAreas().distinctUntilChanged()

    val favorites: LiveData<List<FavoritePlace>> = favoritesRepository.getFavorites().distinctUntilChanged()


    fun keepScreenOnDuringTracking(): Boolean {
        return settings.keepScreenOnDuringTracking()
    }

    fun setNavigationBadgesNumber(num: Int) {
        navigationLiveData.postValue(num)
    }


    fun setProfileBadgesNumber(num: Int) {
        profileLiveData.postValue(num)
    }

    /**
     * Posts the new value for observers and persists it. The settings write may also trigger
     * onChanged for "tosAgreed", which posts the stored value again.
     */
    fun setTermsAccepted() {
        termsOfServiceAccepted.postValue(true)
        settings.setAgreedToTermsOfService(true)
    }

    /**
     * Uses value rather than postValue, so this must be called on the main thread, where LiveData
     * permits setValue. Passing null removes any station-mode filter.
     */
    fun setBikeSharingStationMode(mode: StationMode?) {
        if (mode == null) _layerFilter.value = null
        else _layerFilter.value = MainViewModelSetBikeSharingStationModeClosure(mode)
    }

    suspend fun getPossibleReviewType(): ReviewType {
        return reviewRepository.getPossibleReviewType()
    }

    fun isFineLocationPermissionGrantedSync(context: Context): Boolean =
        context.hasFineLocationPermission()

    /**
     * Checks the GPS provider's enabled state at call time; the result is not cached.
     */
    fun isGpsEnabledSync(): Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * Sets the request flag to true for the view to observe. Nothing in this class resets it to
     * false.
     */
    fun requestLocationPermission() {
        requestLocationPermission.postValue(true)
    }

    /**
     * For example, old state Coarse and new state Fine posts Fine, starts exact updates if
     * currentLocation is observed, and starts coarse updates if coarseLocation is observed. A new
     * Denied state is posted and the method returns without starting anything. An unchanged state
     * does nothing.
     */
    fun updateLocationPermission(context: Context) {
        val newPermission = context.getLocationPermissionState()
        val oldPermission = locationPermissionState.value
        Timber.d("Activating location monitoring after permission. new = $newPermission, old = $oldPermission")
        if (newPermission != oldPermission) {
            locationPermissionState.postValue(newPermission)
            if (newPermission == Denied) return
            if (currentLocation.hasActiveObservers() && newPermission == Fine)
                currentLocation.startLocationUpdates()
            if (coarseLocation.hasActiveObservers()) coarseLocation.startLocationUpdates()
        }
    }

    /**
     * Only the "tosAgreed" key is handled, and the value is re-read from settings rather than
     * taken from the callback.
     */
    override fun onChanged(key: String?) {
        if (key == "tosAgreed") {
            termsOfServiceAccepted.postValue(settings.hasAgreedToTermsOfService())
        }
    }

    /**
     * Unregisters before calling super so no settings callback reaches a cleared view model.
     */
    override fun onCleared() {
        settings.unregisterSettingsChangedListener(this)
        super.onCleared()
    }

    /**
     * Both sources use postValue, so emissions reach observers on the main thread. Once a
     * non-cached exact fix removes the coarse source, only exact fixes are emitted for the rest of
     * this instance's life.
     */
    class ExactOrCourseLocationLiveData(exact: LiveData<Location>, private val coarse: LiveData<Location>) : MediatorLiveData<ExactOrCourseLocationLiveData.EOCLocation>() {
        data class EOCLocation(val location: Location, val exact: Boolean)

        init {
            addSource(exact) {
                // once a non-cached exact fix arrives, coarse updates are no longer needed
                if (!it.isFromCache()) removeSource(coarse)
                // Cached exact fixes are still emitted with exact = true, while coarse fixes keep
                // arriving alongside them.
                postValue(EOCLocation(it, true))
            }
            addSource(coarse) {
                postValue(EOCLocation(it, false))
            }
        }
    }

    /**
     * Each call builds a new LiveData that maps every current location to a premium-access check
     * at that position. Callers observing it twice get two independent streams.
     */
    fun isUserInsideFreemiumArea(): LiveData<Boolean>{
        return currentLocation.map{ premiumComponent.hasPremiumAccessAtLocation(it.toLatLng())}
    }

    /**
     * Stores the four edges as doubles instead of keeping the LatLngBounds argument, so only these
     * values and zoom make up the serialized state.
     */
    class LatLngZoomBounds(bounds: LatLngBounds, val zoom: Double): Serializable {
        private val latitudeNorth = bounds.getLatNorth()
        private val latitudeSouth = bounds.getLatSouth()
        private val longitudeEast = bounds.getLonEast()
        private val longitudeWest = bounds.getLonWest()

        /**
         * Each read builds a new LatLngBounds from the stored edges in north, east, south, west
         * order.
         */
        val bounds: LatLngBounds
            get() = LatLngBounds.from(latitudeNorth, longitudeEast, latitudeSouth, longitudeWest)
    }
}
