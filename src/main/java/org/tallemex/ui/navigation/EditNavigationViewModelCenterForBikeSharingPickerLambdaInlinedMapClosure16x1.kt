/*
 * Picks the map point to center a bike-sharing station picker on: the first routing stop in
 * PICK_UP mode, the last stop in any other mode, converted to a LatLng.
 */
package org.tallemex.ui.navigation

import androidx.arch.core.util.Function

import com.mapbox.mapboxsdk.geometry.LatLng

import org.tallemex.model.RoutingStop
import org.tallemex.model.StationMode

internal class EditNavigationViewModelCenterForBikeSharingPickerLambdaInlinedMapClosure16x1(
    private val mode: StationMode,
    private val viewModel: EditNavigationViewModel
) : Function<List<RoutingStop>, LatLng?> {
    override fun apply(stops: List<RoutingStop>): LatLng? {
        // An empty stop list gives null on either branch, so the result is null rather than an
        // exception.
        val firstOrLast =
            if (mode == StationMode.PICK_UP) {
                stops.firstOrNull()
            } else {
                stops.lastOrNull()
            }
        return firstOrLast?.let { LatLng(viewModel.getLatLng(it)) }
    }
}
