package org.tallemex.ui.main

import com.mapbox.mapboxsdk.maps.Style
import org.tallemex.mapbox.applyDefaults
import org.tallemex.ui.main.viewmodels.MainViewModel

class MainActivityOnCreateClosure5x1(
    private val activity: MainActivity
) : (Style) -> Unit {
    // once the style is loaded, apply the default ui settings and publish the visible bounds
    override fun invoke(style: Style) {
        activity.mapOwner.getMapAsync { map ->
            map.uiSettings.applyDefaults(
                map,
                activity,
                activity.featureFlags
            )

            activity.model.setMapBounds(
                MainViewModel.LatLngZoomBounds(
                    map.projection.visibleRegion.latLngBounds,
                    map.cameraPosition.zoom
                )
            )
        }
    }
}
