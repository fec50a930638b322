/*
 * Sets the camera to zoom 4 instantly, keeping other camera values; a null computed position
 * leaves the camera unchanged.
 */
package org.tallemex.ui.main.tracking

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap

internal object NavigationMapFragmentOfflineMapsLauncherClosure1x1 : (MapboxMap) -> Unit {

    override fun invoke(map: MapboxMap) {
        CameraUpdateFactory.zoomTo(4.0).getCameraPosition(map)?.let { map.cameraPosition = it }
    }
}
