/*
 * Reports the map's visible region and camera zoom to the activity's model each time it is
 * invoked.
 */
package org.tallemex.ui.main

import com.mapbox.mapboxsdk.maps.MapboxMap
import org.tallemex.ui.main.viewmodels.MainViewModel

class MainActivityOnCreateClosure2x1(
    private val activity: MainActivity
) : (MapboxMap) -> Unit {
    override fun invoke(map: MapboxMap) {
        // Bounds and zoom are read together, so both describe the same camera state.
        activity.model.setMapBounds(
            MainViewModel.LatLngZoomBounds(
                map.projection.visibleRegion.latLngBounds,
                map.cameraPosition.zoom
            )
        )
    }
}
