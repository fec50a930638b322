/*
 * Turns tracking, settings and map state into values for a tracking map screen: formatted
 * duration, distance and velocity, chart data, button visibility, branding and the set of shown
 * layers. Tracking values come from TrackingComponent as LiveData and are partly turned into flows
 * so that they can be combined with the unit system or with whether a place is selected. The view
 * sets the camera location, the current location, the selected-place flag and the pan or rotate
 * flags. The shouldFocus methods read those flags and the current tracking state to decide whether
 * the camera follows the user.
 */
package org.tallemex.ui.main.tracking

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import org.tallemex.combineWith
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.location.bearing.BearingLiveData
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.TrackingStatus
import org.tallemex.model.toHeightChartDataFlow
import org.tallemex.model.toSpeedChartDataFlow
import org.tallemex.repository.branding.BrandingRepository
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.settings.SettingsChangedLiveData
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.fragments.UnitSystem
import org.tallemex.util.ThrottledLiveData

class NavigationMapViewModel constructor(
    trackingComponent: TrackingComponent,
    private val bearingLiveData: BearingLiveData,
    private val formattingComponent: FormattingComponent,
    private val routingComponent: RoutingComponent,
    private val freeAreaRepository: FreeAreaRepository,
    private val brandingRepository: BrandingRepository,
    private val settings: SettingsRepository
) : ViewModel() {

    /**
     * Filled only by setCameraLocation and read only through the throttled source of brandedLogo.
     */
    private val _cameraLocation = MutableLiveData<Location>()
    /**
     * Set from outside this class and read by shouldFocusOnNewLocation and
     * shouldFocusBearingOnNewLocation; resetMapActions clears all three flags.
     */
    var didPanMap: Boolean = false
    var didRotateMap: Boolean = false
    var didExplicitlyRotateToNorth: Boolean = false
    /**
     * Starts as false so that showPauseButton's combine can emit before any call to
     * setPlaceSelected.
     */
    private val isPlaceSelected = MutableLiveData(false)

    // Camera location updates are throttled to 500 ms before resolving the branding
    val brandedLogo = BrandingMediator(
        ThrottledLiveData(
            _cameraLocation,
            500L
        ),
        freeAreaRepository.getFreeAreas(),
        viewModelScope
    ).distinctUntilChanged()

    /**
     * This same set object is held and re-posted by _displayedLayers, so addLayer and removeLayer
     * change the set and then post it.
     */
    private val layersInternal = mutableSetOf(
        "local:current.location",
        "local:selected.poi",
        "local:tracking",
        "layer:ping.tracking"
    )

    /**
     * Reads settings.unitSystem again on every settings change, and passes a value on only when
     * the unit system itself changes.
     */
    private val unitSystem: Flow<UnitSystem> = SettingsChangedLiveData(settings)
        .map { settings.unitSystem }
        .asFlow()
        .distinctUntilChanged()

    val duration = trackingComponent.duration.map { formattingComponent.formatAsDurationString(it) }
    /**
     * The unit system value is ignored (_) and only acts as a trigger, so a unit switch formats
     * the last distance again without a new distance arriving.
     */
    val distance = trackingComponent.distance.asFlow().combine(unitSystem) { distance, _ ->
        formattingComponent.formatAsDistanceString(distance)
    }.distinctUntilChanged().flowOn(Dispatchers.Default)

    val velocity = trackingComponent.velocity.asFlow().combine(unitSystem) { velocity, _ ->
        formattingComponent.formatAsVelocityString(velocity)
    }.distinctUntilChanged().flowOn(Dispatchers.Default)

    val trackingState = trackingComponent.state.distinctUntilChanged()
    val points = trackingComponent.locations
    val pings = trackingComponent.events
    /**
     * Joins the nested location lists into one list, which both chart flows read.
     */
    private val flattenPoints = points.map { points -> points.flatten() }.asFlow()
    val speedChartData = flattenPoints.toSpeedChartDataFlow(settings)
    val heightProfilePoints = flattenPoints.toHeightChartDataFlow(formattingComponent)
    /**
     * A null place flag counts as not selected, e.g. STOPPED with false gives true, STOPPED with
     * true gives false, and TRACKING always gives false.
     */
    val showStartTrackingButton = trackingState.combineWith(isPlaceSelected) { state, isPlaceSelected ->
        state == TrackingStatus.STOPPED && isPlaceSelected != true
    }.distinctUntilChanged()
    /**
     * Example: PAUSED with no place selected gives show = true, anchorToTrackingSheet = true and
     * isPaused = true; distinctUntilChanged passes on only changed states.
     */
    val showPauseButton = trackingState.asFlow().combine(
        isPlaceSelected.asFlow()
    ) { state, isPlaceSelected ->
        PauseButtonVisibility(
            show = state != TrackingStatus.STOPPED,
            anchorToTrackingSheet = !isPlaceSelected,
            isPaused = state == TrackingStatus.PAUSED
        )
    }.distinctUntilChanged().asLiveData()

    fun getCurrentBearing(): LiveData<Float> = bearingLiveData
    private val _displayedLayers = MutableLiveData<Set<String>>(layersInternal)
    val displayedLayers: LiveData<Set<String>>
        get() = _displayedLayers

    /**
     * postValue allows calls from any thread; a null location is passed on as well.
     */
    fun setCameraLocation(location: Location?) = _cameraLocation.postValue(location)

    /**
     * A null location is ignored; when no free area is found, the customer branding is cleared.
     */
    fun setCurrentLocation(location: Location?) {
        if (location != null) {
            freeAreaRepository.getFreeAreaAtLocation(location) { detail ->
                if (detail == null) brandingRepository.setCustomerBranding(null)
                else brandingRepository.setCustomerBrandingByArea(detail)
            }
        }
    }

    fun isCurrentlyNavigating(): Boolean = routingComponent.isCurrentlyNavigation()

    fun shouldFocusOnExplicitFocus() = true
    fun shouldZoomOnExplicitFocus() = true

    /**
     * Whether the bearing should be focused when explicitly requesting focus on the user
     * location, which is the case whenever tracking is not stopped.
     */
    fun shouldFocusBearingOnExplicitFocus() = trackingState.value != TrackingStatus.STOPPED

    /**
     * Whether the map should follow new locations: only while tracking is not stopped and
     * the user has not panned the map.
     */
    fun shouldFocusOnNewLocation(): Boolean {
        return trackingState.value != TrackingStatus.STOPPED && !didPanMap
    }

    /**
     * Whether the map should follow the bearing of new locations: only while tracking or paused,
     * and as long as the user has neither panned nor rotated the map nor rotated it to north.
     */
    fun shouldFocusBearingOnNewLocation(): Boolean {
        // Both checks must fail for STOPPED, and also when the state has no value yet.
        val isTracking =
            trackingState.value === TrackingStatus.PAUSED || trackingState.value === TrackingStatus.TRACKING
        return isTracking && !didRotateMap && !didExplicitlyRotateToNorth && !didPanMap
    }

    fun setPlaceSelected(selected: Boolean) {
        isPlaceSelected.postValue(selected)
    }

    /**
     * add returns false for a layer that is already present, so nothing is posted then.
     */
    fun addLayer(layerId: String) {
        if (layersInternal.add(layerId)) {
            _displayedLayers.postValue(layersInternal)
        }
    }

    /**
     * Nothing is posted when the layer was not in the set.
     */
    fun removeLayer(layerId: String) {
        if (layersInternal.remove(layerId)) {
            _displayedLayers.postValue(layersInternal)
        }
    }

    /**
     * Turns following of location and bearing back on when tracking is active.
     */
    fun resetMapActions() {
        didPanMap = false
        didRotateMap = false
        didExplicitlyRotateToNorth = false
    }
}
