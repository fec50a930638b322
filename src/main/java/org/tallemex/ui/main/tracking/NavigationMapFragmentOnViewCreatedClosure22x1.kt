/*
 * Sets the map attribution margins, using the attribution margin dimension on the left, right and
 * bottom and a shared top margin.
 */
package org.tallemex.ui.main.tracking

import com.mapbox.mapboxsdk.maps.MapboxMap
import java.util.concurrent.atomic.AtomicReference
import org.tallemex.R

internal class NavigationMapFragmentOnViewCreatedClosure22x1(
    private val fragment: NavigationMapFragment,
    private val topMargin: AtomicReference<Int?>,
) : (MapboxMap) -> Unit {

    override fun invoke(map: MapboxMap) {
        // The top margin is read when this runs, not when the object is built; if still unset, 0
        // is used.
        map.uiSettings.setAttributionMargins(
            fragment.requireContext().resources.getDimensionPixelSize(R.dimen.attribution_margin),
            topMargin.get() ?: 0,
            fragment.requireContext().resources.getDimensionPixelSize(R.dimen.attribution_margin),
            fragment.requireContext().resources.getDimensionPixelSize(R.dimen.attribution_margin),
        )
    }
}
