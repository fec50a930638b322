package org.tallemex.ui.navigation

import androidx.arch.core.util.Function
import com.mapbox.mapboxsdk.geometry.LatLng

// wraps a nullable position into a list that is empty for null
class EditNavigationViewModelSpecialInlinedMapClosure11 : Function<LatLng?, List<LatLng>> {
    override fun apply(input: LatLng?): List<LatLng> {
        return listOfNotNull(input)
    }
}
