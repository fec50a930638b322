/*
 * Refreshes the compass, reports the camera centre to the navigation model as a location and, when
 * the zoom-level flag is on, shows the current zoom as text in the search view.
 */
package org.tallemex.ui.main.tracking

import com.mapbox.mapboxsdk.maps.MapboxMap
import org.tallemex.mapbox.toLocation

internal class NavigationMapFragmentInitMapBoxViewClosure1x5(
    private val fragment: NavigationMapFragment,
    private val map: MapboxMap,
) : () -> Unit {

    override fun invoke() {
        fragment.updateCompassVisibility()
        val target = map.cameraPosition.target
        fragment.navigationModel.setCameraLocation(target.toLocation())

        if (fragment.featureFlags.showZoomLevels()) {
            fragment.binding.navigationSearchView.setText(map.cameraPosition.zoom.toString())
        }
    }
}
