/*
 * Handles a tap at a fixed map location once the MapboxMap is available. The POI bottom sheet gets
 * the first chance to claim the tap. Only when it returns no POI does the edit model select the
 * nearest route, and each branch logs its own analytics event.
 */
package org.tallemex.ui.navigation

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import org.tallemex.components.analytics.AnalyticsEvents

class EditNavigationFragmentOnViewCreatedClosure6x1(private val fragment: EditNavigationFragment, private val location: LatLng) :
    (MapboxMap) -> Unit {
    override fun invoke(map: MapboxMap) {
            // A null poiBottomSheetBehavior also yields null here, so without a bottom sheet every
            // tap goes to route selection.
            val selectedPOI = fragment.poiBottomSheetBehavior?.handleMapClick(location, map)
            if (selectedPOI == null) {
                // No POI is selected, call selectNearestRouteToLatLng only if there's no nearby POI.
                fragment.editModel.selectNearestRouteToLatLng(location)
                fragment.analytics.trackEvent(AnalyticsEvents.RouteEditor.selectRouteFromMap())
            } else {
                fragment.analytics.trackEvent(AnalyticsEvents.RouteEditor.tapMarker(selectedPOI))
            }
    }

}
