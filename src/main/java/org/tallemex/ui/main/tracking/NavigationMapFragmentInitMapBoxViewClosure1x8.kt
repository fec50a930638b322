/*
 * Turns a long press into a selected location: the view gives haptic feedback, analytics records
 * the long tap, and a search result built from the pressed coordinates is handed to the location
 * detail view model.
 */
package org.tallemex.ui.main.tracking

import android.view.HapticFeedbackConstants
import com.mapbox.mapboxsdk.geometry.LatLng
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SearchResultItem

internal class NavigationMapFragmentInitMapBoxViewClosure1x8(
    private val fragment: NavigationMapFragment,
) : (LatLng) -> Unit {

    override fun invoke(it: LatLng) {
        fragment.view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        fragment.analytics.trackEvent(
            AnalyticsEvents.Map.longTapMap(fragment.isTrackingForAnalytics())
        )
        // The first argument is the fixed string "clicked", the coordinates come from the pressed
        // point, and the remaining optional arguments are null or false.
        fragment.locationDetailViewModel.setSearchResult(
            item = SearchResultItem(
                "clicked",
                fragment.getString(R.string.navigation_poi_clicked),
                null,
                GeoCoordinates(latitude = it.latitude, longitude = it.longitude),
                "address",
                null,
                null,
                false,
                null,
                null,
                false,
                null,
                null,
                null,
            )
        )
    }
}
