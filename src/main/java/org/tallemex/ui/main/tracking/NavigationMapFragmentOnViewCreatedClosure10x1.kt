/*
 * Animates the map bearing back to 0, north up, leaving target and zoom unchanged.
 */
package org.tallemex.ui.main.tracking

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap

internal object NavigationMapFragmentOnViewCreatedClosure10x1 : (MapboxMap) -> Unit {

    override fun invoke(map: MapboxMap) {
        map.animateCamera(CameraUpdateFactory.bearingTo(0.0))
    }
}
