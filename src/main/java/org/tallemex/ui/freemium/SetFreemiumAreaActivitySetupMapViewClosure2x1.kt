/*
 * Turns off the activity's camera focusing, then posts the map camera's zoom to the view model and
 * stores the camera centre there as a temporary location.
 */
package org.tallemex.ui.freemium

import com.mapbox.mapboxsdk.maps.MapboxMap
import org.tallemex.mapbox.toLocation

internal class SetFreemiumAreaActivitySetupMapViewClosure2x1(private val activity: SetFreemiumAreaActivity) : (MapboxMap) -> Unit {
    override fun invoke(map: MapboxMap) {
        activity.focusCamera = false
        val location = map.cameraPosition.target.toLocation()
        activity.viewModel.zoomLevel.postValue(map.cameraPosition.zoom)
        activity.viewModel.setTemporaryLocation(location)
    }
}
