/*
 * Lists the navigation actions available from the favorites screen. Each one forwards its
 * arguments unchanged to BottomBarItemNavigationDirections, so this screen uses the shared
 * bottom-bar action definitions.
 */
package org.tallemex.ui.favorites

import androidx.navigation.NavDirections
import org.tallemex.BottomBarItemNavigationDirections
import org.tallemex.model.RoutingStop
import org.tallemex.model.RoutingStops
import org.tallemex.util.navargs.BooleanClearable
import org.tallemex.util.navargs.SearchResultClearable

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class FavoritesFragmentDirections private constructor() {
  companion object {
    /**
     * Null stops and a null savedRouteId are passed through as they are, and useBikeSharing
     * defaults to false.
     */
    fun actionJumpToEditNavigation(
      destination: RoutingStop? = null,
      source: RoutingStop? = null,
      useBikeSharing: Boolean = false,
      savedRouteId: String? = null
    ): NavDirections = BottomBarItemNavigationDirections.actionJumpToEditNavigation(
      destination = destination,
      source = source,
      useBikeSharing = useBikeSharing,
      savedRouteId = savedRouteId
    )

    fun actionJumpToStartNavigation(
      binaryRoute: String? = null,
      stops: RoutingStops? = null,
      tour: String? = null,
      useBikeSharing: Boolean = false
    ): NavDirections = BottomBarItemNavigationDirections.actionJumpToStartNavigation(
      binaryRoute = binaryRoute,
      stops = stops,
      tour = tour,
      useBikeSharing = useBikeSharing
    )

    /**
     * Page 0 opens the places tab. Passing FavoritesFragment.PAGE_TOURS or PAGE_TRACKS opens that
     * tab once the fragment's first layout runs.
     */
    fun actionShowFavorites(page: Int = 0): NavDirections =
        BottomBarItemNavigationDirections.actionShowFavorites(page = page)

    fun actionShowSearchResult(
      searchResult: SearchResultClearable? = null,
      clearPoi: BooleanClearable? = null
    ): NavDirections = BottomBarItemNavigationDirections.actionShowSearchResult(
      searchResult = searchResult,
      clearPoi = clearPoi
    )

    fun actionShowSubscriptionOfferDialog(): NavDirections =
        BottomBarItemNavigationDirections.actionShowSubscriptionOfferDialog()
  }
}
