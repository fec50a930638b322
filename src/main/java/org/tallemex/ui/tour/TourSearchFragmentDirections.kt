/*
 * Builds the NavDirections that a tour search screen uses to leave for other destinations. Only
 * actionShowTourResult creates its own action. The other factories forward their arguments
 * unchanged to BottomBarItemNavigationDirections and keep the same defaults, so changing a default
 * there changes it here too. ActionShowTourResult pairs a fixed action id with an arguments Bundle
 * keyed "clearPoi" and "searchResult". These keys must match the ones the receiving side reads.
 */
package org.tallemex.ui.tour

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.tallemex.BottomBarItemNavigationDirections
import org.tallemex.R
import org.tallemex.model.RoutingStop
import org.tallemex.model.RoutingStops
import org.tallemex.util.navargs.BooleanClearable
import org.tallemex.util.navargs.SearchResultClearable

/**
 * The private constructor means only the companion factories are used.
 */
class TourSearchFragmentDirections private constructor() {
  companion object {
    /**
     * Calling this with no arguments still yields a usable action, with both values defaulting to
     * null.
     */
    fun actionShowTourResult(clearPoi: BooleanClearable? = null, searchResult: SearchResultClearable? =
        null): NavDirections = ActionShowTourResult(clearPoi, searchResult)

    fun actionJumpToEditNavigation(destination: RoutingStop? = null, source: RoutingStop? = null,
        useBikeSharing: Boolean = false, savedRouteId: String? = null): NavDirections =
        BottomBarItemNavigationDirections.actionJumpToEditNavigation(destination, source,
        useBikeSharing, savedRouteId)

    fun actionJumpToStartNavigation(binaryRoute: String? = null, stops: RoutingStops? = null, tour:
        String? = null, useBikeSharing: Boolean = false): NavDirections =
        BottomBarItemNavigationDirections.actionJumpToStartNavigation(binaryRoute, stops, tour,
        useBikeSharing)

    fun actionShowFavorites(page: Int = 0): NavDirections =
        BottomBarItemNavigationDirections.actionShowFavorites(page)

    fun actionShowSearchResult(searchResult: SearchResultClearable? = null, clearPoi:
        BooleanClearable? = null): NavDirections =
        BottomBarItemNavigationDirections.actionShowSearchResult(searchResult, clearPoi)

    fun actionShowSubscriptionOfferDialog(): NavDirections =
        BottomBarItemNavigationDirections.actionShowSubscriptionOfferDialog()
  }

  /**
   * As a data class, two actions with equal arguments compare equal.
   */
  private data class ActionShowTourResult(
    val clearPoi: BooleanClearable? = null,
    val searchResult: SearchResultClearable? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_tour_result

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, in the same order TourSearchFragmentArgs uses
        // for searchResult.
        if (Parcelable::class.java.isAssignableFrom(BooleanClearable::class.java)) {
          result.putParcelable("clearPoi", this.clearPoi as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BooleanClearable::class.java)) {
          result.putSerializable("clearPoi", this.clearPoi as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
          result.putParcelable("searchResult", this.searchResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
          result.putSerializable("searchResult", this.searchResult as Serializable?)
        }
        return result
      }
  }
}
