/*
 * Moves the map camera toward the user when the navigation model's flags allow it. Force selects
 * the explicit-focus flags over the new-location flags, and zoom is considered only when forced.
 * Each enabled aspect is set on a builder seeded from the current camera, so untouched aspects
 * keep their values, then applied with easing or instantly.
 */
package org.tallemex.ui.main.tracking

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap
import org.tallemex.mapbox.toLatLng
import org.tallemex.ui.main.viewmodels.MainViewModel

internal class NavigationMapFragmentFocusMapOnUserClosure(
    private val currentLocation: MainViewModel.ExactOrCourseLocationLiveData.EOCLocation,
    private val force: Boolean,
    private val fragment: NavigationMapFragment,
    private val animate: Boolean,
) : (MapboxMap) -> Unit {

    override fun invoke(map: MapboxMap) {
        // A fix counts as exact only if it is flagged exact with accuracy under 300; at 300 it is
        // coarse, which disables bearing and picks zoom 12 instead of 16.
        val hasExactLocation = currentLocation.exact && currentLocation.location.accuracy < 300
        val focusOnUser = if (force) {
            fragment.navigationModel.shouldFocusOnExplicitFocus()
        } else {
            fragment.navigationModel.shouldFocusOnNewLocation()
        }
        val focusBearing = (if (force) {
            fragment.navigationModel.shouldFocusBearingOnExplicitFocus()
        } else {
            fragment.navigationModel.shouldFocusBearingOnNewLocation()
        }) && hasExactLocation
        val zoomOnMap = force && fragment.navigationModel.shouldZoomOnExplicitFocus()
        if (!focusOnUser && !focusBearing && !zoomOnMap) return
        val cameraPositionBuilder = CameraPosition.Builder(map.cameraPosition)
        if (focusOnUser) {
            cameraPositionBuilder.target(currentLocation.location.toLatLng())
        }
        if (focusBearing) {
            // Prefers the model's live bearing and falls back to the location's own bearing when
            // that value is null.
            cameraPositionBuilder.bearing(
                (fragment.navigationModel.getCurrentBearing().value ?: currentLocation.location.bearing).toDouble()
            )
        }
        if (zoomOnMap) {
            cameraPositionBuilder.zoom(if (hasExactLocation) 16.0 else 12.0)
        }
        if (animate) {
            map.easeCamera(
                CameraUpdateFactory.newCameraPosition(
                    cameraPositionBuilder.build()
                )
            )
        } else {
            map.cameraPosition = cameraPositionBuilder.build()
        }
    }
}
