/*
 * Stateless map callback that animates the camera bearing back to 0 degrees, so the map faces
 * north again.
 */
package org.tallemex.ui.navigation

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap

internal object RoutingFragmentOnViewCreatedClosure22x1 : (MapboxMap) -> Unit {

    override operator fun invoke(map: MapboxMap) {
        map.animateCamera(CameraUpdateFactory.bearingTo(0.0))
    }
}
