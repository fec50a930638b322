/*
 * Runnable that shows one of the fragment's two info sheets and hides the other. When
 * model.useBikeSharing is true the bike sharing sheet is visible and the route sheet is GONE; when
 * it is false, the reverse.
 */
package org.tallemex.ui.navigation

import android.view.View

class RoutingFragmentOnViewCreatedInlinedDoOnPreDrawClosure(private val view: View, private val f: RoutingFragment) : Runnable {

    override fun run() {
        f.binding.apply {
            val bikeInfoSheetVisibility = if (f.model.useBikeSharing) View.VISIBLE else View.GONE
            containerBikeSharingInfoSheet.infoContainerBikeSharing.visibility = bikeInfoSheetVisibility
            val navInfoSheetVisibility = if (f.model.useBikeSharing) View.GONE else View.VISIBLE
            containerRouteInfoSheet.infoContainer.visibility = navInfoSheetVisibility
        }
    }
}
