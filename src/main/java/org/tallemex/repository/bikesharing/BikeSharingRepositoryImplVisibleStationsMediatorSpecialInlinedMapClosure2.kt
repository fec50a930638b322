/*
 * Wraps the given bounds in a LatLngZoomBounds whose second argument is always the constant 13.0,
 * whatever bounds come in.
 */
package org.tallemex.repository.bikesharing

import androidx.arch.core.util.Function
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import org.tallemex.ui.main.viewmodels.MainViewModel

class BikeSharingRepositoryImplVisibleStationsMediatorSpecialInlinedMapClosure2 :
    Function<LatLngBounds, MainViewModel.LatLngZoomBounds> {
    override fun apply(bounds: LatLngBounds): MainViewModel.LatLngZoomBounds =
        MainViewModel.LatLngZoomBounds(bounds, 13.0)
}
