package org.tallemex.ui.freemium

import com.mapbox.mapboxsdk.maps.Style
import org.tallemex.mapbox.applyDefaults

// Once the style is loaded, applies the default UI settings and locks rotation, compass and tilt.
internal class SetFreemiumAreaActivityOnCreateClosure2x1(
    private val activity: SetFreemiumAreaActivity,
) : (Style) -> Unit {
    override fun invoke(it: Style) {
        activity.mapOwner.getMapAsync(
            { map ->
                map.uiSettings.apply {
                    applyDefaults(map, activity, null)
                    isRotateGesturesEnabled = false
                    isCompassEnabled = false
                    isTiltGesturesEnabled = false
                }
            },
        )
    }
}
