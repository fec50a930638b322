/*
 * Builds navigation directions for leaving the subscription offer dialog by passing each call,
 * with its arguments in order, to the matching factory on BottomBarItemNavigationDirections.
 */
package org.tallemex.ui.dialog

import androidx.navigation.NavDirections
import org.tallemex.BottomBarItemNavigationDirections
import org.tallemex.model.RoutingStop
import org.tallemex.model.RoutingStops
import org.tallemex.util.navargs.BooleanClearable
import org.tallemex.util.navargs.SearchResultClearable

/**
 * The private constructor means this class is only used through its companion functions.
 */
class SubscriptionOfferDialogFragmentDirections private constructor() {
  companion object {
    fun actionShowSubscriptionOfferDialog(): NavDirections =
        BottomBarItemNavigationDirections.actionShowSubscriptionOfferDialog()

    /**
     * With no argument, page is 0.
     */
    fun actionShowFavorites(page: Int = 0): NavDirections =
        BottomBarItemNavigationDirections.actionShowFavorites(page)

    /**
     * Each parameter defaults to null or false, and a bare call passes those defaults through
     * unchanged.
     */
    fun actionJumpToStartNavigation(
      binaryRoute: String? = null,
      stops: RoutingStops? = null,
      tour: String? = null,
      useBikeSharing: Boolean = false
    ): NavDirections = BottomBarItemNavigationDirections.actionJumpToStartNavigation(binaryRoute,
        stops, tour, useBikeSharing)

    /**
     * Arguments are passed on in the same order they are declared.
     */
    fun actionJumpToEditNavigation(
      destination: RoutingStop? = null,
      source: RoutingStop? = null,
      useBikeSharing: Boolean = false,
      savedRouteId: String? = null
    ): NavDirections = BottomBarItemNavigationDirections.actionJumpToEditNavigation(destination,
        source, useBikeSharing, savedRouteId)

    /**
     * Both arguments default to null.
     */
    fun actionShowSearchResult(searchResult: SearchResultClearable? = null,
        clearPoi: BooleanClearable? = null): NavDirections =
        BottomBarItemNavigationDirections.actionShowSearchResult(searchResult, clearPoi)
  }
}
