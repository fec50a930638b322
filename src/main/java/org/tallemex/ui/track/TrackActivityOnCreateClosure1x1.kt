package org.tallemex.ui.track

import com.mapbox.mapboxsdk.maps.Style
import org.tallemex.mapbox.applyDefaults

/**
 * Applies the default map UI settings once the style has loaded.
 */
internal class TrackActivityOnCreateClosure1x1(
    private val activity: TrackActivity,
) : (Style) -> Unit {

    override fun invoke(style: Style) {
        activity.mapOwner.getMapAsync { map ->
            map.uiSettings.applyDefaults(map, activity, activity.featureFlags)
        }
    }
}
