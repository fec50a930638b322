/*
 * Posts the map camera's current zoom to the activity's view model each time it is invoked.
 */
package org.tallemex.ui.freemium

import com.mapbox.mapboxsdk.maps.MapboxMap

internal class SetFreemiumAreaActivitySetupMapViewClosure3x1(private val activity: SetFreemiumAreaActivity) : (MapboxMap) -> Unit {
    override fun invoke(it: MapboxMap) {
        activity.viewModel.zoomLevel.postValue(it.cameraPosition.zoom)
    }
}
