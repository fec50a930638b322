/*
 * Suspending block that reacts to one popup by its runtime type: it shows a dialog, navigates, or
 * starts the smart tracking flow. Checks run in a fixed order, and each matched kind ends the
 * block. A null popup or an unmatched kind does nothing. Every kind except the subscription offer
 * is marked as viewed in the popup host view model.
 */
package org.tallemex.ui.main.tracking

import kotlinx.coroutines.CoroutineScope
import org.tallemex.components.smarttracking.SmartTrackingConnection
import org.tallemex.model.FreemiumCityPopup
import org.tallemex.model.GenericPopup
import org.tallemex.model.Popup
import org.tallemex.model.SmartTrackingPopup
import org.tallemex.model.SubscriptionOfferPopup
import org.tallemex.ui.dialog.GenericPopupDialog
import org.tallemex.util.findNavControllerSafely
import org.tallemex.util.navigateSafely

internal class NavigationMapFragmentOnViewCreatedClosure40x1(
    private val popup: Popup?,
    private val fragment: NavigationMapFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (popup is FreemiumCityPopup) {
            fragment.freemiumCityPromotionDialog.showIfAllowed(
                popup.areaDetail
            )

            // The viewed key is the area id with a "popup:" prefix, not a popup id.
            fragment.popupHostViewModel.setToViewed("popup:${popup.areaDetail.id}")
            return
        }

        if (popup is GenericPopup) {
            GenericPopupDialog(popup, fragment.layoutInflater).showPopup()
            fragment.popupHostViewModel.setToViewed(popup.id)
            return
        }

        if (popup is SubscriptionOfferPopup) {
            // Subscription offers only navigate to the offer dialog and are never marked as viewed
            // here.
            fragment.findNavControllerSafely()?.navigateSafely(
                NavigationMapFragmentDirections.actionShowSubscriptionOfferDialog()
            )
            return
        }

        if (popup is SmartTrackingPopup) {
            // The flow starts only when Play services are available and smart tracking is still
            // off. Either way, the popup is marked as viewed.
            if (SmartTrackingConnection.isGooglePlayServicesAvailable(fragment.requireContext()) && !fragment.settings.isSmartTrackingEnabled) {
                fragment.smartTrackingFlow.start(true)

                fragment.analytics.trackScreenView("Dialog/SmartTracking")
            }
            fragment.popupHostViewModel.setToViewed(popup.id)
        }
    }
}
