/*
 * Lists the navigation actions the search screen can start. Each one forwards its arguments
 * unchanged to the method of the same name on BottomBarItemNavigationDirections, so every action
 * comes from that shared graph. Changing an action's arguments there means changing the matching
 * signature here too.
 */
package org.tallemex.ui.search

import androidx.navigation.NavDirections
import org.tallemex.BottomBarItemNavigationDirections
import org.tallemex.model.RoutingStop
import org.tallemex.model.RoutingStops
import org.tallemex.util.navargs.BooleanClearable
import org.tallemex.util.navargs.SearchResultClearable

/**
 * The private constructor means no instance is ever made, and callers use only the companion's
 * factory methods.
 */
public class SearchFragmentDirections private constructor() {
	public companion object {
		public fun actionJumpToEditNavigation(
			destination: RoutingStop? = null,
			source: RoutingStop? = null,
			useBikeSharing: Boolean = false,
			savedRouteId: String? = null
		): NavDirections =
				BottomBarItemNavigationDirections.actionJumpToEditNavigation(destination, source,
				useBikeSharing, savedRouteId)

		public fun actionJumpToStartNavigation(
			binaryRoute: String? = null,
			stops: RoutingStops? = null,
			tour: String? = null,
			useBikeSharing: Boolean = false
		): NavDirections =
				BottomBarItemNavigationDirections.actionJumpToStartNavigation(binaryRoute, stops, tour,
				useBikeSharing)

		public fun actionShowFavorites(page: Int = 0): NavDirections =
				BottomBarItemNavigationDirections.actionShowFavorites(page)

		/**
		 * Both arguments are nullable wrapper types from util.navargs, and both default to null
		 * when omitted.
		 */
		public fun actionShowSearchResult(searchResult: SearchResultClearable? = null,
				clearPoi: BooleanClearable? = null): NavDirections =
				BottomBarItemNavigationDirections.actionShowSearchResult(searchResult, clearPoi)

		public fun actionShowSubscriptionOfferDialog(): NavDirections =
				BottomBarItemNavigationDirections.actionShowSubscriptionOfferDialog()
	}
}
