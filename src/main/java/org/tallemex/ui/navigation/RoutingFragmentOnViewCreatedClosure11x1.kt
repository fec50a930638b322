/*
 * Suspending callback that, after a 200 ms pause, adds five layers to the fragment's map owner:
 * route, stops, ping, current location and tour. Each layer is bound to viewLifecycleOwner, and
 * all fragment members are read through with(fragment).
 */
package org.tallemex.ui.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.tallemex.mapbox.layer.NavigationRouteLayer
import org.tallemex.mapbox.layer.NavigationStopsLayer
import org.tallemex.mapbox.layer.PingLayer
import org.tallemex.mapbox.layer.TourLayer

internal class RoutingFragmentOnViewCreatedClosure11x1(
    private val fragment: RoutingFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            delay(200)
            // The route layer takes the view model's scope rather than the view lifecycle scope,
            // unlike the ping layer below.
            mapOwner.addLayer(
                NavigationRouteLayer(
                    requireContext(),
                    model.routeMediator,
                    model.viewModelScope
                ),
                viewLifecycleOwner
            )
            // If stopsArg or its stops list is null, the layer gets a new MutableLiveData that
            // holds an empty list.
            mapOwner.addLayer(
                NavigationStopsLayer(
                    MutableLiveData(model.stopsArg?.stops ?: listOf()),
                    model.routeMarkerPoints
                ),
                viewLifecycleOwner
            )
            mapOwner.addLayer(
                PingLayer(model.pingLayerWrapper, false, viewLifecycleOwner.lifecycleScope),
                viewLifecycleOwner
            )
            // Reuses the fragment's currentLocationLayer property instead of building a new layer
            // here.
            mapOwner.addLayer(currentLocationLayer, viewLifecycleOwner)
            // The tour layer is built from model.tour and given false as its second argument, as
            // the ping layer above also is.
            mapOwner.addLayer(TourLayer(model.tour, false), viewLifecycleOwner)
        }
    }
}
