/*
 * Holds the state of a navigation screen built from the fragment's arguments, and hands route,
 * elevation, location and navigation start and end to the routing component. On construction, a
 * present binary route starts navigation and then posts true to startTracking, while a missing
 * route is only logged. The tour LiveData loads from the tour repository for the tour id argument.
 * Four map-gesture flags decide whether the camera follows, rotates and zooms on new points, and
 * setting any of the first three reposts recenter visibility.
 */
package org.tallemex.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.RoutingStops
import org.tallemex.model.Tour
import org.tallemex.repository.search.TourRepository
import timber.log.Timber

class RoutingViewModel(private val routingComponent: RoutingComponent,
                       private val tourRepository: TourRepository,
                       premiumComponent: PremiumComponent,
                       args: RoutingFragmentArgs,
                       trackingComponent: TrackingComponent) : ViewModel() {

    /**
     * A null tour id yields a LiveData holding null, and any other id switches to the repository's
     * LiveData for that tour.
     */
    private val _tour = MutableLiveData(args.tour).switchMap { if (it == null) MutableLiveData(null) else tourRepository.getTour(it) }
    val tour: LiveData<Tour?> = _tour
    private val _startTracking = MutableLiveData(false)
    val startTracking: MutableLiveData<Boolean> = _startTracking

    var useBikeSharing = args.useBikeSharing
        set(value) { field = value }
    val stopsArg: RoutingStops? = args.stops
    val tourArg: String? = args.tour

    var didMoveMap = false
        set(value) { field = value; updateRecenterVisibility() }
    var didRotateMap = false
        set(value) { field = value; updateRecenterVisibility() }
    var didExplicitlyNorthMap = false
        set(value) { field = value; updateRecenterVisibility() }
    /**
     * Unlike the other flags, setting this does not touch recenter visibility.
     */
    var didZoom = false

    private var isTour = args.tour != null
    private val binaryRoute: String? = args.binaryRoute

    init {
        if (binaryRoute == null) {
            Timber.e("No route was passed to RoutingFragment")
        } else {
            Timber.d("Starting navigation. isTour = ${tourArg != null}")
            startNavigation(binaryRoute)
            // Posted after startNavigation's false, so the last posted value, true, is the one
            // observers get.
            _startTracking.postValue(true)
        }
    }

    val navigationEvent = routingComponent.getNavigationEvent()
    val hasPremiumAccessAtCurrentLocation = premiumComponent.hasPremiumAccessAtLocation
    val pingLayerWrapper = trackingComponent.events
    val elevationData = routingComponent.elevationData
    val shouldLeaveNavigationModeNow = routingComponent.shouldLeaveNavigationModeNow()

    private val riddenRoute = routingComponent.riddenRoute
    private val pendingRoute = routingComponent.pendingRoute
    val currentLocation = routingComponent.currentLocation
    /**
     * distinctUntilChanged drops consecutive emissions that are equal to the previous one.
     */
    val routeMarkerPoints = MarkerPendingRouteMediator(pendingRoute, viewModelScope).distinctUntilChanged()
    val routeMediator = RoutingMediator(pendingRoute, riddenRoute, viewModelScope).distinctUntilChanged()

    val displayState = routingComponent.displayState

    private fun updateRecenterVisibility() {
        _recenterVisibility.postValue(didMoveMap || didRotateMap || didExplicitlyNorthMap)
    }

    fun endNavigation() {
        routingComponent.endNavigation()
    }

    fun shouldLeaveNavigationModeOnResume() = routingComponent.shouldLeaveNavigationModeOnResume()

    fun startNavigation(binaryRoute: String) {
        // Keeps a running navigation from being restarted with a new route.
        if (isCurrentlyNavigating()) return
        routingComponent.startNavigation(binaryRoute, isTour)
        _startTracking.postValue(false)
    }

    // region Navigation status
    fun isCurrentlyNavigating() = routingComponent.isCurrentlyNavigation()
    /**
     * Finished mode needs both: not navigating now and a navigation marked as finished.
     */
    fun isInFinishedNavigationMode() = !routingComponent.isCurrentlyNavigation() && routingComponent.didFinishNavigation()
    // endregion

    // region Map state
    private val _recenterVisibility = MutableLiveData<Boolean>()
    val recenterVisibility: LiveData<Boolean> = _recenterVisibility
    /**
     * For example, once the user pans, didMoveMap is true and rotation stays off until recenterMap
     * clears it.
     */
    fun shouldRotateMapOnNewPoint() = !didMoveMap && !didExplicitlyNorthMap && !didRotateMap
    fun shouldFollowUserOnNewPoint() = !didMoveMap
    fun shouldZoomOnNewPoint() = !didZoom
    /**
     * Each of the first three assignments reposts visibility, so the recenter control ends up
     * hidden.
     */
    fun recenterMap() {
        didMoveMap = false
        didRotateMap = false
        didExplicitlyNorthMap = false
        didZoom = false
    }
    // endregion
}
