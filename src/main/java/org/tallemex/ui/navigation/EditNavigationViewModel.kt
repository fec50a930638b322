/*
 * Holds the state of a route-editing screen. It reads routing options, calculated route variants,
 * errors and loading state from the RoutingConfigurator and exposes them as LiveData or Flow for
 * the UI. User edits (stops, motor, shortcuts, rails, bumps, naming, saving) go back to the
 * configurator through updateRoutingOptions or its other suspend calls, each launched in
 * viewModelScope. Bike-sharing combines a user toggle, manual pick and clear flags for the pick-up
 * and return stations, and stations taken from the selected route; every change to these pushes
 * fresh options through updateBikeSharingData. Location readings reach the configurator only
 * through locationObserver, which startLocationUpdates attaches and stopLocationUpdates or
 * onCleared detaches.
 */
package org.tallemex.ui.navigation

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.routing.RoutingConfigurator
import org.tallemex.components.routing.RoutingError
import org.tallemex.model.BikeSharingConfiguration
import org.tallemex.model.BikeSharingStation
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.CompleteRoutePointInformation
import org.tallemex.model.RoutingStop
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationMode
import org.tallemex.model.routing.RoutingOptions
import org.tallemex.repository.bikesharing.BikeSharingRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.view.charts.elevation.HeightProfilePoint
import timber.log.Timber

/**
 * Most state is owned by the configurator; this class derives views of it and keeps only UI-side
 * flags such as picker mode, manual station choices and the stop marked for replacement.
 */
class EditNavigationViewModel(
    args: EditNavigationFragmentArgs,
    internal val configurator: RoutingConfigurator,
    private val locationLiveData: LocationLiveData,
    private val premiumComponent: PremiumComponent,
    val settings: SettingsRepository,
    internal val bikeSharingRepository: BikeSharingRepository,
    private val analytics: AnalyticsComponent,
    internal val formattingComponent: FormattingComponent,
    private val context: Context
) : ViewModel() {

    /**
     * The saved route loads in a coroutine, so construction does not wait for it; the LiveData
     * fields below follow the configurator and update once the load completes.
     */
    init {
        args.savedRouteId?.let { configId ->
            viewModelScope.launch {
                configurator.loadSavedRoute(configId)
            }
        }
    }

    /**
     * distinctUntilChanged drops emissions where the stop list is equal to the previous one, so
     * toggling only avoidRails re-emits routingOptions but not stops.
     */
    val stops: LiveData<List<RoutingStop>> =
        Transformations.map(configurator.routingOptions, EditNavigationViewModelSpecialInlinedMapClosure()).distinctUntilChanged()

    /**
     * The same map-then-distinct pattern applies to each option flag below, so a flag only emits
     * when its own value changes.
     */
    val hasMotor: LiveData<Boolean> =
        Transformations.map(configurator.routingOptions, EditNavigationViewModelSpecialInlinedMapClosure2()).distinctUntilChanged()

    val avoidRails: LiveData<Boolean> =
        Transformations.map(configurator.routingOptions, EditNavigationViewModelSpecialInlinedMapClosure3()).distinctUntilChanged()

    val avoidBumps: LiveData<Boolean> =
        Transformations.map(configurator.routingOptions, EditNavigationViewModelSpecialInlinedMapClosure4()).distinctUntilChanged()

    val useShortcuts: LiveData<Boolean> =
        Transformations.map(configurator.routingOptions, EditNavigationViewModelSpecialInlinedMapClosure5()).distinctUntilChanged()

    /**
     * Plain pass-through of the configurator's selection; no filtering happens here.
     */
    val selectedRoute: LiveData<CalculatedRoute?> = configurator.selectedVariant

    val availableRoutes: LiveData<List<CalculatedRoute>> = configurator.variants

    /**
     * Not wrapped in distinctUntilChanged, so it emits on every new variant list, even when the
     * result is unchanged.
     */
    val showSwitchProfileButton: LiveData<Boolean> =
        Transformations.map(availableRoutes, EditNavigationViewModelSpecialInlinedMapClosure6())

    /**
     * A null selected route becomes an empty list, repeats are dropped, the upstream work runs on
     * Dispatchers.IO, and asLiveData collects only while there are active observers.
     */
    val selectedRouteMarkerPoints: LiveData<List<CompleteRoutePointInformation>> =
        EditNavigationViewModelSpecialInlinedMapClosure7(selectedRoute.asFlow()).map { it.orEmpty() }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .asLiveData()

    /**
     * Emitting only on change keeps an unchanged error from being shown to observers again.
     */
    val error: LiveData<RoutingError?> = configurator.lastError.distinctUntilChanged()

    val needsSavingUiState: LiveData<Boolean> = configurator.needsSavingUiState()
    val routeName: LiveData<String?> = configurator.displayName
    val centerOfCustomRoute: LiveData<List<LatLng>?> = configurator.centerOfRoute

    /**
     * Re-evaluated on every routeName emission; there is no distinct filter.
     */
    val showLargeDuration: LiveData<Boolean> =
        Transformations.map(routeName, EditNavigationViewModelSpecialInlinedMapClosure8())

    // region Place Picker

    private val _selectedPoint = MutableLiveData<LatLng>()
    /**
     * Read-only view; writes go through setSelectedPoint.
     */
    val selectedPoint: LiveData<LatLng>
        get() = _selectedPoint

    /**
     * postValue makes this callable from any thread; the value reaches observers later on the main
     * thread, and null is passed through as is.
     */
    fun setSelectedPoint(point: LatLng?) {
        _selectedPoint.postValue(point)
    }

    // endregion

    // region Routes Painting
    private val routeOptionsMediator: RouteOptionsMediator by lazy {
        // Lazy, so the mediator and its sources are only wired when routeOptionsMediator_2 is
        // first read.
        RouteOptionsMediator(selectedRoute, availableRoutes, viewModelScope)
    }
    /**
     * Each read wraps the same mediator in a new distinctUntilChanged LiveData, so callers should
     * keep one reference rather than re-reading the property.
     */
    val routeOptionsMediator_2: LiveData<FeatureCollection>
        get() = routeOptionsMediator.distinctUntilChanged()

    /**
     * Groups variants by profile, measures the tapped point against every point of the first
     * variant per profile, and keeps the profile with the smallest distance. Example: nearest
     * points of 30 m for profile A and 120 m for B select A. Runs on Dispatchers.Default and reads
     * availableRoutes.value there.
     */
    fun selectNearestRouteToLatLng(location: LatLng) = viewModelScope.launch(Dispatchers.Default) {
        val newRouteProfile: String? = availableRoutes.value
            ?.groupBy { it.profile }
            ?.map { (profile, variants) ->
                val shortestDistance = variants.firstOrNull()
                    ?.segments
                    ?.flatMap { it.points }
                    ?.map { LatLng(it.latitude, it.longitude).distanceTo(location) }
                    ?.minOrNull()
                // A profile whose first variant has no points yields null here; the step below
                // treats it as infinitely far.
                profile to shortestDistance
            }
            ?.minByOrNull { it.second ?: Double.POSITIVE_INFINITY }
            ?.first

        // Takes the first variant of the chosen profile; null when there are no routes or no
        // profile was chosen.
        val newSelectedRoute = availableRoutes.value?.find { it.profile == newRouteProfile }

        if (newSelectedRoute != null) {
            Timber.d("New selected route profile: $newRouteProfile")
            setSelectedRoute(newSelectedRoute)
        } else {
            Timber.d("No route found")
        }
    }

    /**
     * Advances to the next variant by list index, wrapping around. Example: 3 routes with the
     * current one at index 2 gives (2+1)%3 = 0. If the current profile is not found, indexOfFirst
     * returns -1, so index 0 is picked.
     */
    fun cycleRoutes() {
        val currentRouteProfile = selectedRoute.value?.profile
        val possibleRoutes = availableRoutes.value.orEmpty()
        // With zero or one route there is nothing to cycle to, so the selection stays as it is.
        if (possibleRoutes.isNotEmpty() && possibleRoutes.size != 1) {
            val currentIndex = possibleRoutes.indexOfFirst { it.profile == currentRouteProfile }
            val newIndex = (currentIndex + 1) % possibleRoutes.size
            possibleRoutes.getOrNull(newIndex)?.let { setSelectedRoute(it) }
        }
    }

    /**
     * Delegates to the configurator, which tracks whether the calculated route matches the current
     * options.
     */
    fun isCurrentCalculationUpToDate(): Boolean {
        return configurator.isCalculatedRouteUpToDate
    }

    /**
     * Runs the selection in its own coroutine on Dispatchers.Default and returns that Job.
     */
    private fun setSelectedRoute(route: CalculatedRoute) =
        viewModelScope.launch(Dispatchers.Default, block = EditNavigationViewModelSetSelectedRouteClosure(route, this))
    // endregion

    // region BIKE SHARING

    private val _userTurnedOnBikeSharing = MutableLiveData(false)
    /**
     * The setter mirrors every write into _userTurnedOnBikeSharing with setValue, so it must be
     * assigned on the main thread.
     */
    internal var userTurnedOnBikeSharingInternal = false
        private set(value) {
            field = value
            _userTurnedOnBikeSharing.value = value
        }
    val userTurnedOnBikeSharing: LiveData<Boolean> = _userTurnedOnBikeSharing

    /**
     * Analytics and the options update run only when the value actually changes, but disabling
     * always clears the manual station choices, even if sharing was already off.
     */
    fun setBikeSharingEnabled(enabled: Boolean) {
        val changed = userTurnedOnBikeSharingInternal != enabled
        userTurnedOnBikeSharingInternal = enabled
        if (changed) {
            analytics.trackEvent(AnalyticsEvents.RouteEditor.toggleBikeSharing(enabled))
            viewModelScope.launch {
                updateBikeSharingData()
            }
        }

        if (!enabled) {
            resetBikeSharing()
        }
    }

    /**
     * Availability is derived from the repository for the current stops, so it re-evaluates as
     * stops change.
     */
    private val isBikeSharingAvailable: LiveData<Boolean> =
        BikeSharingAvailableMediator(viewModelScope, bikeSharingRepository, stops)

    val showBikeSharingChip: LiveData<Boolean> =
        isBikeSharingAvailable.distinctUntilChanged()

    /**
     * Combines the user's toggle with availability; repeats are dropped before reaching observers.
     */
    val useBikeSharing: LiveData<Boolean> =
        BikeSharingEnabledMediator(_userTurnedOnBikeSharing, isBikeSharingAvailable).distinctUntilChanged()

    /**
     * Unlike setBikeSharingEnabled, this sets the flag without a toggle event or an options
     * update; the planning event is sent at most once per ViewModel, guarded by trackedMode.
     */
    fun setUseBikeSharing(b: Boolean) {
        userTurnedOnBikeSharingInternal = b
        if (!trackedMode) {
            analytics.trackEvent(AnalyticsEvents.RouteEditor.trackPlanningStarted(b))
            trackedMode = true
        }
    }

    /**
     * Same LiveData instance as useBikeSharing.
     */
    val showExtraElevationData: LiveData<Boolean> = useBikeSharing

    /**
     * Track if the planning analytics event was sent, and avoid repeating it on every state change
     */
    private var trackedMode = false

    /**
     * The getter builds a new mediator on every read, so observers should keep the returned
     * instance.
     */
    val bikeSharingColor: LiveData<String>
        get() = BikeSharingColorMediator(viewModelScope, bikeSharingRepository, pickUpStation, returnStation, stops)


    /**
     * The argument is the result the configurator should use when there is no saved custom route.
     */
    suspend fun needsSaving(ifSavedCustomRouteNullDefaultTo: Boolean): Boolean {
        return configurator.needsSavingLogicState(ifSavedCustomRouteNullDefaultTo)
    }

    /**
     * Read fresh from the configurator on every access.
     */
    val prefillRouteName: String get() = configurator.nameForSavedRoute

    // region Bike-sharing Picker

    private val _bikeSharingPickerMode = MutableLiveData<StationMode?>()
    val bikeSharingPickerMode: LiveData<StationMode?>
        get() = _bikeSharingPickerMode

    /**
     * The setter posts each value, so picker mode observers see it asynchronously on the main
     * thread.
     */
    private var bsPickerMode: StationMode? = null
        private set(value) {
            field = value
            _bikeSharingPickerMode.postValue(value)
        }

    /**
     * Ignored when the station is null or no picker mode is active; PICK_UP sets the pick-up
     * station and any other mode sets the return station.
     */
    fun setSelectedStation(station: SearchResultItem?) {
        station ?: return
        val mode = bsPickerMode ?: return
        if (mode == StationMode.PICK_UP) {
            setPickUpStation(station)
        } else {
            setReturnStation(station)
        }
    }

    /**
     * switchMap swaps the source whenever the picker mode changes: a null mode yields a constant
     * null center, while any other mode maps the current stops for that mode.
     */
    val centerForBikeSharingPicker: LiveData<LatLng?> =
        _bikeSharingPickerMode.switchMap { mode ->
            Timber.d("Mapping center by mode: $mode")
            if (mode == null) {
                MutableLiveData<LatLng?>(null)
            } else {
                Transformations.map(stops, EditNavigationViewModelCenterForBikeSharingPickerLambdaInlinedMapClosure16x1(mode, this))
            }
        }

    /**
     * Changing the picker mode also drops any stop marked for replacement.
     */
    fun setBikeSharingPickerMode(mode: StationMode?) {
        Timber.d("Setting mode to $mode")
        bsPickerMode = mode
        cancelReplacement()
    }

    /**
     * The setter posts to manuallyPickedPickUpStation, which feeds pickUpStation; both
     * return-station fields below follow the same rule.
     */
    internal var _manuallyPickedPickUpStation: SearchResultItem? = null
        private set(value) {
            field = value
            manuallyPickedPickUpStation.postValue(value)
        }
    private val manuallyPickedPickUpStation = MutableLiveData(_manuallyPickedPickUpStation)

    internal var _manuallyPickedReturnStation: SearchResultItem? = null
        private set(value) {
            field = value
            manuallyPickedReturnStation.postValue(value)
        }
    private val manuallyPickedReturnStation = MutableLiveData(_manuallyPickedReturnStation)

    /**
     * Kept apart from the picked station so that a null pick with this flag true means an explicit
     * clear, while null with false means no manual choice.
     */
    internal var _manuallyClearedPickupStation = false
        private set(value) {
            field = value
            manuallyClearedPickupStation.postValue(value)
        }
    private val manuallyClearedPickupStation = MutableLiveData(_manuallyClearedPickupStation)

    internal var _manuallyClearedReturnStation = false
        private set(value) {
            field = value
            manuallyClearedReturnStation.postValue(value)
        }
    private val manuallyClearedReturnStation = MutableLiveData(_manuallyClearedReturnStation)

    /**
     * Updates [_manuallyPickedPickUpStation]
     */
    fun unsetPickUpStation() {
        // The flag is set before the station is nulled, and the options are then refreshed with
        // the new state.
        _manuallyClearedPickupStation = true
        _manuallyPickedPickUpStation = null
        updateBikeSharingData()
    }

    /**
     * Updates [_manuallyPickedPickUpStation]
     */
    fun setPickUpStation(station: SearchResultItem?) {
        // Picking a station always cancels an earlier explicit clear.
        _manuallyClearedPickupStation = false
        _manuallyPickedPickUpStation = station
        updateBikeSharingData()
    }

    /**
     * Updates [_manuallyPickedReturnStation]
     */
    fun unsetReturnStation() {
        _manuallyClearedReturnStation = true
        _manuallyPickedReturnStation = null
        updateBikeSharingData()
    }

    /**
     * Updates [_manuallyPickedReturnStation]
     */
    fun setReturnStation(station: SearchResultItem?) {
        _manuallyClearedReturnStation = false
        _manuallyPickedReturnStation = station
        updateBikeSharingData()
    }

    /**
     * Does not refresh the options itself; setBikeSharingEnabled launches that refresh only when
     * the toggle changed.
     */
    private fun resetBikeSharing() {
        _manuallyPickedPickUpStation = null
        _manuallyPickedReturnStation = null
        _manuallyClearedPickupStation = false
        _manuallyClearedReturnStation = false
    }

    // region mode logic

    private fun updateBikeSharingData() {
        // Launches a coroutine per call; each call pushes one options update to the configurator.
        viewModelScope.launch {
            configurator.updateRoutingOptions(
                EditNavigationViewModelUpdateBikeSharingDataClosure1x1(this@EditNavigationViewModel)
            )
        }
    }

    /**
     * The same getStation pipeline serves both stations; only the extractor applied to the
     * selected route differs.
     */
    val pickUpStation: LiveData<SearchResultItem?> =
        getStation(manuallyClearedPickupStation, manuallyPickedPickUpStation, selectedRoute, EditNavigationViewModel_pickUpStationClosure)

    val returnStation: LiveData<SearchResultItem?> =
        getStation(manuallyClearedReturnStation, manuallyPickedReturnStation, selectedRoute, EditNavigationViewModel_returnStationClosure)

    /**
     * The inner LiveData is rebuilt whenever the cleared flag changes, from the manual pick, the
     * selected route and the extractor.
     */
    private fun getStation(
        manuallyCleared: LiveData<Boolean>,
        manuallyPicked: LiveData<SearchResultItem?>,
        route: LiveData<CalculatedRoute?>,
        extractor: (CalculatedRoute?) -> BikeSharingStation?
    ): LiveData<SearchResultItem?> = Transformations.switchMap(
        manuallyCleared,
        EditNavigationViewModelGetStationInlinedSwitchMapClosure(manuallyPicked, route, extractor, this)
    )

    /**
     * Builds a new mediator chain on every call; callers should observe one instance rather than
     * calling this repeatedly.
     */
    fun getHighlightPoiAreaFeatureCollection(): LiveData<FeatureCollection> {
        val map = Transformations.map(centerForBikeSharingPicker, EditNavigationViewModelSpecialInlinedMapClosure11())
        return HighlightPoiAreaMediator(showGreenCircleOnMap, map, useBikeSharing, viewModelScope).distinctUntilChanged()
    }

    // region place picked shown

    /**
     * Changing this will change bottom sheets visibility.
     */
    private val placeSelectedShown = MutableLiveData(false)

    /**
     * Posted, so it can be called off the main thread; the bottom-sheet mediator sees it later.
     */
    fun setPlaceDetailsShown(shown: Boolean) {
        placeSelectedShown.postValue(shown)
    }

    // endregion

    val visibleSheet: LiveData<Sheets> =
        BottomSheetMediator(selectedRoute, placeSelectedShown, bikeSharingPickerMode).distinctUntilChanged()

    // endregion

    // endregion

    // region Height Profile
    val heightProfileData: Flow<List<HeightProfilePoint>> =
        EditNavigationViewModelSpecialInlinedMapClosure9(selectedRoute.asFlow(), this).flowOn(Dispatchers.Default)
    // endregion

    // region Loading Indicator
    val progress: LiveData<Float> =
        Transformations.map(configurator.isLoading, EditNavigationViewModelSpecialInlinedMapClosure10()).distinctUntilChanged()

    /**
     * Start time of the current progress run in wall-clock milliseconds; the handler posts ticks
     * on the main thread.
     */
    private var progressStartMillis: Long = 0
    private val tickHandler = Handler(Looper.getMainLooper())

    /**
     * Time span over which the computed progress grows from 0 to 1.
     */
    private var expectedDurationMillis = 1500L

    /**
     * Calculate the expected progress every 20ms.
     */
    private val tickRunnable = Runnable {
        // Elapsed time since progressStartMillis was set.
        val elapsedTime = System.currentTimeMillis() - progressStartMillis
        // Capped at 1. Example: 750 ms elapsed over 1500 ms gives 0.5, and 2000 ms gives 1.0.
        val calculatedProgress = Math.min(1.0f, elapsedTime.toFloat() / expectedDurationMillis)
        // Each run posts the next tick, so ticks continue until the handler's callbacks are
        // removed.
        scheduleTick()
    }

    private fun scheduleTick() {
        // Posts tickRunnable again after 20 ms on the main looper.
        tickHandler.postDelayed(tickRunnable, 20) // Update every 20ms
    }
    // endregion

    // region Highlight POI area feature

    /**
     * Decides if the background highlight should be shown or not.
     * Changing this value will draw more / less.
     */
    private val _showGreenCircleOnMap = MutableLiveData(false)

    /**
     * Read-only view fed into the POI highlight mediator.
     */
    private val showGreenCircleOnMap: LiveData<Boolean>
        get() = _showGreenCircleOnMap

    /**
     * Posted, so callable from any thread.
     */
    fun setShowGreenCircleOnMap(show: Boolean) {
        _showGreenCircleOnMap.postValue(show)
    }

    // endregion

    // region add stops

    var startNavigationWhenCalculationFinishes = false

    /**
     * Launched in viewModelScope, so the call returns before recalculation starts.
     */
    fun forceRecalculation() {
        viewModelScope.launch {
            configurator.forceRecalculation()
        }
    }

    /**
     * The flag is cleared synchronously before the options update is launched.
     */
    fun addStop(routingStop: RoutingStop, addStartIfNecessary: Boolean = true) {
        startNavigationWhenCalculationFinishes = false

        viewModelScope.launch {
            configurator.updateRoutingOptions(
                EditNavigationViewModelAddStopClosure1x1(addStartIfNecessary, this@EditNavigationViewModel, routingStop)
            )
        }
    }

    /**
     * Same pattern as addStop: the flag is cleared first, then the removal runs in a coroutine.
     */
    fun deleteStop(routingStop: RoutingStop) {
        startNavigationWhenCalculationFinishes = false

        viewModelScope.launch {
            configurator.updateRoutingOptions(EditNavigationViewModelDeleteStopClosure1x1(routingStop))
        }
    }

    /**
     * Converts a stop into a LatLng for map and distance use.
     */
    internal fun getLatLng(stop: RoutingStop) = LatLng(stop.latitude, stop.longitude)

    /**
     * Adds a point add the end of the list.
     * Adds current location first, if necessary.
     */
    fun addClickedPoint(point: LatLng) {
        // Uses the default addStartIfNecessary = true; the stop is labeled from a string resource
        // and is not marked as current location.
        addStop(
            RoutingStop(
                point.latitude,
                point.longitude,
                context.getString(R.string.navigation_poi_clicked),
                null, false
            )
        )
    }

    /**
     * Returns true only if every stop passes the premium check; with no stops, all() yields true.
     */
    fun isAddingMorePointsAllowed(): Boolean {
        // check if all existing stops have premium access at their location
        return configurator.routingOptionsSync.stops.all {
            // Each stop is checked at its own coordinates.
            premiumComponent.hasPremiumAccessAtLocation(LatLng(it.latitude, it.longitude))
        }
    }

    /**
     * Helper function for fast access
     */
    val currentStopCount: Int get() = configurator.routingOptionsSync.stops.size

    /**
     * False when the plan has no stops.
     */
    fun isStartingFromCurrentLocation(): Boolean =
        configurator.routingOptionsSync.stops.firstOrNull()
            ?.let { it.isCurrentLocation } ?: false

    /**
     * Checks if the user is navigating to a destination they selected earlier.
     */
    fun isUsingInitialDestination(): Boolean =
        initialDestination?.let { configurator.routingOptionsSync.stops.contains(it) } ?: false

    /**
     * Checks if the user is navigating to a destination they selected earlier, making it the last
     * stop of the plan.
     */
    fun isInitialDestinationAtEnd(): Boolean =
        initialDestination?.let { configurator.routingOptionsSync.stops.lastOrNull() == it } ?: false

    /**
     * While null, isUsingInitialDestination and isInitialDestinationAtEnd both return false; their
     * matches rely on RoutingStop equality.
     */
    internal var initialDestination: RoutingStop? = null

    // endregion

    // region Replace stops

    internal var stopMarkedForReplacement: RoutingStop? = null

    /**
     * Only one stop can be marked; a new call overwrites the previous mark.
     */
    fun setReplacement(stop: RoutingStop) {
        stopMarkedForReplacement = stop
    }

    /**
     * True from setReplacement until cancelReplacement or a picker mode change clears the mark.
     */
    fun isReplacementActive(): Boolean {
        return stopMarkedForReplacement != null
    }

    /**
     * Also called by setBikeSharingPickerMode.
     */
    fun cancelReplacement() {
        stopMarkedForReplacement = null
    }

    // endregion



    fun setMotor(motor: Boolean) {
        // Analytics, the persisted setting and the options update run in this order within one
        // coroutine; the three toggles below follow the same order.
        viewModelScope.launch {
            analytics.trackEvent(AnalyticsEvents.RouteEditor.toggleMotor(motor))
            settings.setHasMotor(motor)
            configurator.updateRoutingOptions(EditNavigationViewModelSetMotorClosure1x1(motor))
        }
    }

    /**
     * The setting is persisted before the routing options are changed.
     */
    fun setUseShortcuts(useShortcuts: Boolean) {
        viewModelScope.launch {
            analytics.trackEvent(AnalyticsEvents.RouteEditor.toggleShortcuts(useShortcuts))
            settings.setUseShortcuts(useShortcuts)
            configurator.updateRoutingOptions(EditNavigationViewModelSetUseShortcutsClosure1x1(useShortcuts))
        }
    }

    /**
     * Rails preference is stored through a property setter, unlike setHasMotor.
     */
    fun setAvoidRails(avoidRails: Boolean) {
        viewModelScope.launch {
            analytics.trackEvent(AnalyticsEvents.RouteEditor.toggleRails(avoidRails))
            settings.isAvoidRails = avoidRails
            configurator.updateRoutingOptions(EditNavigationViewModelSetAvoidRailsClosure1x1(avoidRails))
        }
    }

    /**
     * The analytics event for this toggle is the asphalt one.
     */
    fun setAvoidBumps(avoidBumps: Boolean) {
        viewModelScope.launch {
            analytics.trackEvent(AnalyticsEvents.RouteEditor.toggleAsphalt(avoidBumps))
            settings.isAvoidBumps = avoidBumps
            configurator.updateRoutingOptions(EditNavigationViewModelSetAvoidBumpsClosure1x1(avoidBumps))
        }
    }

    /**
     * The reordering itself is done by the configurator's update.
     */
    fun switchOriginAndDestination() {
        viewModelScope.launch {
            configurator.updateRoutingOptions(EditNavigationViewModelSwitchOriginAndDestinationClosure1x1())
        }
    }

    /**
     * Taken once from the configurator at construction.
     */
    val isLastActionDeletionForCustomRoute: LiveData<Boolean?> = configurator.getIsLastActionDeletion()

    /**
     * Launches a separate coroutine, so this returns once the save is launched, not when it
     * finishes.
     */
    suspend fun saveRoute(name: String?) {
        viewModelScope.launch {
            configurator.saveRoute(name, true)
        }
    }

    /**
     * Like saveRoute, this returns after launching the unlink.
     */
    suspend fun unsaveRoute() {
        viewModelScope.launch {
            configurator.unlinkSavedRouteAndMarkAsDeletedLocally()
        }
    }

    /**
     * Acts as a toggle: saves when saving is needed, with true as the result when there is no
     * saved custom route, and otherwise unlinks the saved route.
     */
    fun onSaveClicked() = viewModelScope.launch {
        if (needsSaving(true)) {
            saveRoute(null)
        } else {
            unsaveRoute()
        }
    }

    /**
     * Naming runs in its own coroutine; the call returns immediately.
     */
    fun setSavedRouteName(name: String) {
        viewModelScope.launch {
            configurator.setSavedRouteName(name)
        }
    }

    /**
     * Both indices are passed unchanged to the update; range handling is left to that update.
     */
    fun moveDestination(fromIndex: Int, toIndex: Int) {
        viewModelScope.launch {
            configurator.updateRoutingOptions(EditNavigationViewModelMoveDestinationClosure1x1(fromIndex, toIndex))
        }
    }

    // region OnCleared state

    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so the observer must be removed here or
        // locationLiveData keeps referencing this ViewModel.
        locationLiveData.removeObserver(locationObserver)
        super.onCleared()
    }

    // endregion

    // region Location Updates



    private var currentlyUsedLocation: Location? = null

    /**
     * Does nothing until a location has been accepted by locationObserver.
     */
    private fun updateCurrentLocation() {
        currentlyUsedLocation?.let { location ->
            viewModelScope.launch {
                configurator.updateRoutingOptions(
                    EditNavigationViewModelUpdateCurrentLocationClosure1x1(this@EditNavigationViewModel, location)
                )
            }
        }


    }

    /**
     * Dispatchers.Main.immediate keeps observeForever on the main thread, which LiveData requires.
     */
    internal fun startLocationUpdates() {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            locationLiveData.observeForever(locationObserver)
            locationLiveData.startLocationUpdates()
        }
    }

    /**
     * Only detaches the observer; startLocationUpdates on locationLiveData is not reversed here.
     */
    internal fun stopLocationUpdates() {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            locationLiveData.removeObserver(locationObserver)
        }
    }

    // endregion

    // region BIKE SHARING HELPERS

    internal suspend fun getBikeSharingData(options: RoutingOptions? = null): BikeSharingConfiguration? {
        // Computed on Dispatchers.Default; with the default null options, the current options are
        // presumably used by the closure.
        return withContext(Dispatchers.Default, EditNavigationViewModelGetBikeSharingDataClosure2(options, this))
    }

    /**
     * Restarts updates only when some stop represents the current location.
     */
    fun reloadCurrentLocation() {
        if (configurator.routingOptionsSync.stops.any { it.isCurrentLocation }) {
            startLocationUpdates()
        }
    }

    /**
     * The first reading is always accepted; later ones need at least 50 m from the last accepted
     * location. Example: a 30 m move is ignored and the next distance is measured from the same
     * point, so a further 25 m move (55 m total) is accepted.
     */
    private val locationObserver = Observer<Location> { newLocation ->
        if (currentlyUsedLocation == null || MIN_DISPLACEMENT_FOR_REROUTING <= currentlyUsedLocation!!.distanceTo(newLocation)) {
            currentlyUsedLocation = newLocation
            updateCurrentLocation()
        }
    }

    /**
     * Appends through addStop, so the pending start flag is cleared as well.
     */
    fun addCurrentLocation() {
        addStop(getCurrentLocationStop())
    }

    /**
     * With no reading yet the coordinates are 0.0, 0.0 and the last argument is false, recording
     * that no location was known.
     */
    internal fun getCurrentLocationStop(): RoutingStop = RoutingStop(
        currentlyUsedLocation?.latitude ?: 0.0,
        currentlyUsedLocation?.longitude ?: 0.0,
        context.getString(R.string.navigation_poi_current_location),
        null,
        true,
        currentlyUsedLocation != null
    )

    companion object {
        // Meters, matching Location.distanceTo.
        private const val MIN_DISPLACEMENT_FOR_REROUTING = 50f
    }
}
