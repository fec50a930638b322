package org.tallemex.components.routing

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.tallemex.R
import org.tallemex.ServiceInterfaceCreator
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.components.tts.TextToSpeechImpl
import org.tallemex.librouting.Direction
import org.tallemex.librouting.DisplayState
import org.tallemex.librouting.GeoPoint
import org.tallemex.librouting.LoadCallback
import org.tallemex.librouting.LocationResult
import org.tallemex.librouting.Notification
import org.tallemex.librouting.NotificationDistanceType
import org.tallemex.librouting.NotificationRelation
import org.tallemex.librouting.NotificationType
import org.tallemex.librouting.POIInRange
import org.tallemex.librouting.PointWithTypeAndElevation
import org.tallemex.librouting.RoutePartType
import org.tallemex.librouting.RoutingResult
import org.tallemex.librouting.ServiceInterface
import org.tallemex.model.BikeSharingConfiguration
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.RoutePartInfoDisplayStateSummaries
import org.tallemex.model.RoutingDisplayState
import org.tallemex.model.StartMode
import org.tallemex.model.StationMode
import org.tallemex.model.StopMode
import org.tallemex.model.routing.RoutingOptions
import org.tallemex.repository.search.SearchRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.fragments.UnitSystem
import org.tallemex.view.charts.elevation.HeightProfilePoint
import org.tallemex.vibrateFor
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

class RoutingComponent(
    private val context: Context,
    private val locationLiveData: LocationLiveData,
    private val trackingComponent: TrackingComponent,
    private val searchRepository: SearchRepository,
    internal val settings: SettingsRepository,
    private val fetchRouteComponent: FetchRouteComponent,
    internal val premiumComponent: PremiumComponent,
    internal val analyticsComponent: AnalyticsComponent
) : LoadCallback(), CoroutineScope {

    /**
     * Each access builds a new Job, so every launch gets its own parent and no single job spans
     * all coroutines started by this component.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + Job()

    /**
     * The native routing service that holds the loaded route.
     */
    internal val nativeService: ServiceInterface
    internal val mutex = Mutex()

    private var isRerouting = false

    /**
     * Whether navigation along the current route has ended.
     */
    internal var didFinishRoute = false

    /**
     * When set to `true` the fragment with navigation mode will postpone leaving itself until it's lifecycle allows it
     * to do so.
     */
    private var leaveNavigationModeOnResume: Boolean = false

    /**
     * When set to `true` the fragment with navigation mode will instantly leave navigation mode.
     */
    private val leaveNavigationModeNow = MutableLiveData(false)

    internal val riddenRoute = MutableLiveData<List<Pair<CalculatedRoute.Type, LatLng>>>()

    fun getRiddenRoute(): LiveData<List<Pair<CalculatedRoute.Type, LatLng>>> = riddenRoute

    internal val pendingRoute = MutableLiveData<List<Pair<CalculatedRoute.Type, LatLng>>>()

    fun getPendingRoute(): LiveData<List<Pair<CalculatedRoute.Type, LatLng>>> = pendingRoute

    internal val elevationData = MutableLiveData<List<HeightProfilePoint>>()

    fun getElevationData(): LiveData<List<HeightProfilePoint>> = elevationData

    /** Live data to retrieve the position of the user while navigating. */
    internal val navigationLocation = MutableLiveData<Location>()
    val currentLocation: LiveData<Location>
        get() = navigationLocation

    /**
     * The display state after calling one of the methods of [ServiceInterface].
     */
    internal val displayState = MutableLiveData<RoutingDisplayState>()

    fun getDisplayState(): LiveData<RoutingDisplayState> = displayState

    /**
     * The bearing of the user when they are navigating.
     */
    internal val bearing = MutableLiveData<Float>()

    /**
     * The current display state displayed during navigation.
     */
    internal var displayStateInternal: RoutingDisplayState? = null

    /**
     * The most recently triggered navigation event.
     */
    private val navigationEvent = MutableLiveData(NavigationEvent.NONE)

    fun getNavigationEvent(): LiveData<NavigationEvent> = navigationEvent

    private val lastEvents: MutableMap<NavigationEvent, Long> = mutableMapOf()

    internal var stops: MutableList<LatLng> = mutableListOf()

    /** The text to speech setup for this service. */
    internal val tts = TextToSpeechImpl(context, settings)

    /** Determines weather the use went outside of a `premiumFreeArea`. */
    internal var isInsideFreeArea: Boolean? = null

    /** Whether the user is currently navigating. */
    internal var isCurrentlyNavigating = false

    private val geocodedStops: MutableMap<String, String> = mutableMapOf()

    init {
        nativeService = ServiceInterfaceCreator.create("", this)
    }

    private val locationObserver =
        Observer<Location> { location ->
            Timber.d("Got location for navigation: $location")
            // Every location update starts its own coroutine on Dispatchers.Default.
            launch(block = RoutingComponentLocationObserverClosure1x1(this, location))
        }

    suspend fun getRoutes(
        options: RoutingOptions,
        bikeSharingConfig: BikeSharingConfiguration?,
    ): List<CalculatedRoute> {
        return withContext(Dispatchers.Default) {
            val s = stops.map { LatLng(it.latitude, it.longitude) }
            stops.clear()
            stops.addAll(s)

            try {
                fetchRouteComponent.getRoutes(
                    stops = options.stops,
                    hasMotor = options.hasMotor,
                    avoidRails = options.avoidRails,
                    avoidBumps = options.avoidBumps,
                    useShortcuts = options.useShortcuts,
                    bikeSharingConfiguration = bikeSharingConfig,
                )
            } catch (e: Exception) {
                Timber.w(e, "Failed to fetch route.")
                // Any failure returns an empty list, the same result as when no routes are found.
                emptyList()
            }
        }
    }

    internal suspend fun reroute() {
        withContext(Dispatchers.Default) {
            val byteReply = nativeService.serializeReroutingRequest()
            // An empty request means there is nothing to send, so no network call is made.
            if (byteReply.isEmpty()) {
                Timber.w("Failed to reroute. The request is empty.")
                return@withContext
            }
            val byteReplyAsString = Base64.encodeToString(byteReply, Base64.DEFAULT)
            rerouteInternal(byteReplyAsString)
        }
    }

    private suspend fun rerouteInternal(request: String) {
        // Never start rerouting twice at the same time.
        if (isRerouting) {
            Timber.i("Skipping rerouting because it's already in progress.")
            return
        }
        withContext(Dispatchers.Default) {
            try {
                isRerouting = true
                // A null response throws here and is handled by the catch below, like any other
                // failure.
                val response = fetchRouteComponent.getReroutedRoute(request)!!
                isRerouting = false
                // The request was encoded with Base64.DEFAULT, and the response is decoded with
                // the same flags.
                val data = nativeService.applyReroutingResponse(Base64.decode(response, Base64.DEFAULT))
                Timber.d("Rerouting result: $data")
            } catch (e: Exception) {
                Timber.w(e, "Rerouting failed")
            } finally {
                // Make sure the flag is reset even if rerouting fails.
                isRerouting = false
            }
        }
    }

    /**
     * Spawns off a task to retrieve an address for all points of interest.
     */
    private fun geocodeStops() {
        // Old addresses are dropped first so stops of a previous route are never shown. Lookups
        // finish asynchronously, so nextStopName stays null until each one returns.
        geocodedStops.clear()
        val displayState = nativeService.displayState
        for (part in displayState.parts) {
            val endPoint = part.endPoint
            searchRepository.searchAddressByCoordinates(endPoint.toLatLng()) {
                if (it == null) return@searchAddressByCoordinates
                // A missing title is stored as "", which the display state later treats the same
                // as no address.
                geocodedStops[endPoint.toKey()] = it.title ?: ""
            }
        }
    }

    /**
     * Generates events to be triggered by voice navigation while traveling along a route. Events can for example be
     * generated when a user is leaving a free area for which he does or does not have a premium subscription valid
     * in. Events are also generated when the user re-enters a free area after having left one without having access.
     *
     * @param hasPremiumHere Specifies if the user can currently has premium access to the location of the route.
     */
    internal fun generateEvents(hasPremiumHere: Boolean) {
        // With full premium access neither event can apply, so the whole check is skipped.
        if (premiumComponent.hasFullPremiumAccessSync()) {
            // Some events may only be triggered if the user has no full premium persmission. We can exit early in this case.
            return
        }
        try {
            if (mayTriggerEvent(
                    NavigationEvent.LEAVING_PREMIUM,
                )
            ) {
                // Compares access at the current position with access at the point 100.0 further
                // along the route. If that point is null, null is passed to the access check.
                val pointOnRoute = nativeService.getPointOnRoute(100.0)
                val hasPremiumAccessAfterSomeMeters =
                    premiumComponent.hasPremiumAccessAtLocation(pointOnRoute?.toLatLng())
                if (hasPremiumHere && !hasPremiumAccessAfterSomeMeters) {
                    val message = context.getString(R.string.navigation_notification_leaving_free_area_voice)
                    tts.speak(message)
                    navigationEvent.postValue(NavigationEvent.LEAVING_PREMIUM)
                    // The cooldown starts only when the event actually fires, not when it is
                    // merely checked.
                    lastEvents[NavigationEvent.LEAVING_PREMIUM] = System.currentTimeMillis()
                    context.vibrateFor(500)
                }
            }

            if (mayTriggerEvent(NavigationEvent.ENTERING_PREMIUM)) {
                // Comparing with false excludes null, which means the state is unknown since
                // navigation started. So entering is announced only after the user was known to be
                // outside.
                if (isInsideFreeArea == false && hasPremiumHere) {
                    val message = context.getString(R.string.navigation_notification_entering_free_area_voice)
                    tts.speak(message)
                    navigationEvent.postValue(NavigationEvent.ENTERING_PREMIUM)
                    lastEvents[NavigationEvent.ENTERING_PREMIUM] = System.currentTimeMillis()
                    context.vibrateFor(500)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.w(e, "Failed to determine navigation events.")
        }
    }

    /**
     * Specifies whether or not the given navigation event may be triggered now or if it has been triggered before
     * 15 minutes ago. Events may be trigger if they have not occurred yet or if they have occurred before 15 minutes.
     */
    private fun mayTriggerEvent(event: NavigationEvent): Boolean {
        val lastTime = lastEvents[event] ?: 0L
        // A missing entry counts as time 0, so an event that never fired may always fire. After
        // firing it stays blocked for 15 minutes, e.g. one fired at 10:00 may fire again after
        // 10:15.
        return lastTime < System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(15)
    }

    /**
     * Calculates the average elevation of [lowerPoint] and [higherPoint].
     */
    internal fun getAverageElevation(lowerPoint: PointWithTypeAndElevation?, higherPoint: PointWithTypeAndElevation?): Int? {
        return when {
            lowerPoint == null && higherPoint == null -> null
            // With one point missing, the other point's elevation is used alone.
            lowerPoint == null -> higherPoint?.elevation?.roundToInt()
            higherPoint == null -> lowerPoint.elevation.roundToInt()
            else -> {
                // Example: 10.0 and 13.0 average to 11.5, which rounds to 12.
                val averageElevation = (lowerPoint.elevation + higherPoint.elevation) / 2
                averageElevation.roundToInt()
            }
        }
    }

    /**
     * Converts an Android [Location] to a LibRouting [GeoPoint].
     */
    internal fun Location.toGeoPoint(): GeoPoint {
        // LibRouting stores degrees as integers in units of 1e-7, e.g. 52.52 becomes 525200000.
        // Longitude 180 gives 1800000000, which still fits in an Int.
        return GeoPoint(
            (latitude * 10000000).roundToInt(),
            (longitude * 10000000).roundToInt(),
        )
    }

    /**
     * Converts a LibRouting [GeoPoint] to a MapBox [LatLng].
     */
    internal fun GeoPoint.toLatLng(): LatLng {
        // Inverse of toGeoPoint, e.g. 525200000 becomes 52.52. Precision is limited to 1e-7
        // degrees.
        return LatLng(
            lat.toDouble() / 10000000,
            lon.toDouble() / 10000000,
        )
    }

    /**
     * Converts a LibRouting notification state into an navigation display state.
     */
    internal fun createInternalDisplayState(
        displayState: DisplayState,
        result: LocationResult,
    ): RoutingDisplayState {
        val numberOfParts = displayState.parts.size
        // When every part is completed, or there are no parts, this falls back to the first part
        // instead of -1.
        val indexOfCurrentRoutePart = displayState.parts.indexOfFirst { !it.completed }.let { if (it < 0) 0 else it }
        val hasPreBike = displayState.parts.any { it.type == RoutePartType.PRE_BIKE_HIRE }
        val currentRoutePart = displayState.parts.getOrNull(indexOfCurrentRoutePart)

        // Whether the current route part leads to a bike hire station.
        val currentRoutePartIsPreBike = currentRoutePart?.type == RoutePartType.PRE_BIKE_HIRE
        val nextRoutePart = displayState.parts.getOrNull(indexOfCurrentRoutePart + 1)
        val nextRoutePartIsPostBike = nextRoutePart?.type == RoutePartType.POST_BIKE_RETURN
        // If the route contains a pre bike hire part, the point of interest is one part behind.
        val indexOfPointOfInterest = if (hasPreBike) indexOfCurrentRoutePart - 1 else indexOfCurrentRoutePart

        // 65 is the code of 'A', so index 0 gives "A" and index 1 gives "B".
        val pointOfInterestName = (indexOfPointOfInterest + 65).toChar().toString()
        val pointOfInterestCoordinatesKey =
            displayState.parts.getOrNull(indexOfPointOfInterest)?.endPoint

        val pointOfInterestAddress =
            pointOfInterestCoordinatesKey?.let {
                geocodedStops[it.toKey()]
            }

        val routePartAction =
            when {
                // A station action is shown only when the next turn ends the current part.
                !displayState.nextTurnIsEndOfRoutePart -> null
                currentRoutePartIsPreBike -> StationMode.PICK_UP
                nextRoutePartIsPostBike -> StationMode.DROP_OFF
                else -> null
            }

        return RoutingDisplayState(
            distanceToDestination = displayState.distanceToEndOfRoute,
            timeToDestination = displayState.timeToEndOfRoute,
            currentSpeed = displayState.currentSpeed,
            elevationGainToDestination = displayState.climbToEndOfRoute,
            elevationLossToDestination = displayState.descentToEndOfRoute,
            isFinished = result == LocationResult.END_NAVIGATION,
            percentageRidden = displayState.percentRouteCompleted.toFloat(),
            isTurnCloseBy = displayState.nextTurnIsCloseBy,
            distanceToTurn = displayState.distanceToNextTurn,
            turnDirection = displayState.turnDescription.direction,
            isStopCloseBy = displayState.nextTurnIsEndOfRoutePart,
            isStopFinalDestination = numberOfParts - 1 == indexOfCurrentRoutePart,
            isStopSharingStation = routePartAction,
            nextStopIdentifier = pointOfInterestName,
            nextStopName = pointOfInterestAddress.takeIf { !it.isNullOrBlank() },
            accessibilityDescription =
                try {
                    // If the description fails, the rest of the display state is still built and
                    // the description is null.
                    createAccessibilityDescription(displayState)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                },
            routePartInfoDisplayStateSummaries = RoutePartInfoDisplayStateSummaries.fromParts(displayState.parts),
            notificationType = displayState.endOfRoutePartType,
        ).also { Timber.d(it.toString()) }
    }

    private fun createAccessibilityDescription(displayState: DisplayState): String {
        val notification =
            Notification(
                NotificationDistanceType.METERS,
                displayState.distanceToNextTurn,
                NotificationRelation.INTERMEDIATE,
                if (displayState.nextTurnIsEndOfRoutePart) NotificationType.END_OF_ROUTE_PART else NotificationType.TURN,
                ArrayList(listOf(displayState.turnDescription)),
                displayState.poisInRange.firstOrNull() ?: POIInRange(0L, Direction.BACKWARDS),
                displayState.turnDescription.direction,
                0.0,
                1.0,
                "",
                "",
            )

        return nativeService.getNotificationText(
            Locale.getDefault().language,
            settings.unitSystem == UnitSystem.IMPERIAL,
            notification,
        )
    }

    private fun GeoPoint.toKey(): String {
        // The same key is written in geocodeStops and read in createInternalDisplayState, so both
        // must build it from the same point.
        return "$lat$lon"
    }

    /**
     * Converts an orientation reported by LibRouting into a map bearing.
     */
    internal fun normalizeLibroutingOrientation(orientation: Int): Float = 360.0f - (orientation + 180.0f)

    override fun percentComplete(percent: Int) {
        Timber.d("percentComplete=$percent")
    }

    companion object {

        internal const val ROUTE_DEVIATION_THRESHOLD = 15

        enum class NavigationEvent {
            LEAVING_PREMIUM,
            ENTERING_PREMIUM,
            NONE,
        }
    }

    fun startNavigation(
        binaryData: String,
        isTour: Boolean,
    ) {
        // These writes happen before launch, so a leave request from the previous session cannot
        // end the new one. setValue requires the main thread, so this method must be called there.
        leaveNavigationModeNow.value = false
        leaveNavigationModeOnResume = false

        launch {
            // The route is loaded while holding the mutex, so other code using the same mutex
            // never sees a half-loaded route or stale session flags.
            mutex.withLock {
                val data = nativeService.load(Base64.decode(binaryData, Base64.DEFAULT))

                tts.init()

                // Per-session state is reset so events and finish flags from a previous route do
                // not carry over.
                isInsideFreeArea = null
                navigationEvent.postValue(NavigationEvent.NONE)
                lastEvents.clear()
                didFinishRoute = false
                // Only a successfully loaded route counts as navigation and starts tracking.
                isCurrentlyNavigating = data == RoutingResult.OK
                if (data != RoutingResult.OK) {
                    Timber.w("Failed to load the route: $data")
                }
                if (isCurrentlyNavigating) {
                    trackingComponent.startOrResumeTracking(if (isTour) StartMode.TOUR else StartMode.NAVIGATION)
                }

                geocodeStops()

                // observeForever must run on the main thread, and this block runs on
                // Dispatchers.Default. The observer is registered even when loading failed.
                Handler(Looper.getMainLooper()).post {
                    locationLiveData.observeForever(locationObserver)
                }
            }
        }
    }

    fun endNavigation() {
        trackingComponent.stopTracking(StopMode.NAVIGATION) {
            if (it == null) {
                // Navigation mode is left immediately only when the callback receives null.
                leaveNavigationModeNow.postValue(true)
            }
        }
        // This check must come before didFinishRoute is set below. Otherwise it would never be
        // true and early stops would not be tracked.
        if (isCurrentlyNavigating && !didFinishRoute) {
            analyticsComponent.trackEvent(AnalyticsEvents.Navigation.stoppedNavigation(displayStateInternal?.percentageRidden))
        }

        launch {
            nativeService.interrupt()
        }

        // These flags are set synchronously, while interrupt runs in the background.
        isCurrentlyNavigating = false
        didFinishRoute = true

        // removeObserver must run on the main thread, so endNavigation must be called there.
        locationLiveData.removeObserver(locationObserver)
        leaveNavigationModeOnResume = true
        tts.shutDown()
    }

    fun shouldLeaveNavigationModeNow(): LiveData<Boolean> {
        return leaveNavigationModeNow
    }

    fun shouldLeaveNavigationModeOnResume(): Boolean {
        return leaveNavigationModeOnResume
    }

    fun isCurrentlyNavigation(): Boolean = isCurrentlyNavigating

    fun didFinishNavigation(): Boolean = didFinishRoute
}
