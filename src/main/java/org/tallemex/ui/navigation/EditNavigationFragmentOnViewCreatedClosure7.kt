/*
 * Handles a long press on the map. It first gives haptic feedback. It adds the pressed point as a
 * stop when the model allows more points or a replacement is active. Otherwise it logs a
 * locked-feature event and shows the premium pop-up.
 */
package org.tallemex.ui.navigation

import android.view.HapticFeedbackConstants
import android.view.View
import com.mapbox.mapboxsdk.geometry.LatLng
import org.tallemex.components.analytics.AnalyticsEvents

class EditNavigationFragmentOnViewCreatedClosure7(private val view: View, private val fragment: EditNavigationFragment) :
    (LatLng) -> Unit {
    override fun invoke(it: LatLng) {
         view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // On success the addStopFromMap event is logged as is. When blocked, the same event is
            // wrapped by accessLockedFeature.
            val trackEvent = AnalyticsEvents.RouteEditor.addStopFromMap()
            if (fragment.editModel.isAddingMorePointsAllowed() || fragment.editModel.isReplacementActive()) {
                fragment. analytics.trackEvent(trackEvent)
                fragment.editModel.addClickedPoint(it)
            } else {
                fragment.analytics.trackEvent(AnalyticsEvents.Premium.accessLockedFeature(trackEvent))
                fragment.showPremiumPopUp()
            }
    }
}
