/*
 * Callback that, given a tour, logs a start-tour analytics event with its id and then passes a
 * start-tour action to the fragment's detail view model.
 */
package org.tallemex.ui.main.tracking

import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.model.Tour
import org.tallemex.ui.main.places.StartTourAction

internal class PoiDetailFragmentInitStartTourChipClosure1x1x1x1(
    private val fragment: PoiDetailFragment
): (Tour?) -> Unit {
    override fun invoke(tour: Tour?) {
        // A null tour does nothing: no event and no action.
        if (tour == null) return

        fragment.analytics.trackEvent(
            AnalyticsEvents.PlaceDetail.startTourFromPoi(tour.id),
        )
        fragment.detailViewModel.setInvokedAction(StartTourAction(tour.route, tour.id))
    }
}
