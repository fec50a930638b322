/*
 * Builds the navigation requests that leave the map screen, each as a NavDirections that pairs an
 * action id with an argument Bundle. Companion functions either build one of the private data
 * classes below or hand their arguments to BottomBarItemNavigationDirections unchanged. Each data
 * class keeps its arguments as fields and packs them into a fresh Bundle under fixed keys whenever
 * arguments is read. Because they are data classes, two requests with equal fields compare equal.
 */
package org.tallemex.ui.main.tracking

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
 * The private constructor means no instance is ever made; callers use only the companion
 * functions.
 */
class NavigationMapFragmentDirections private constructor() {
  companion object {
    /**
     * Every parameter has a default, so a call with no arguments yields a request with null stops,
     * a null route id and bike sharing off.
     */
    fun actionMapToEditNavigation(
      destination: RoutingStop? = null,
      source: RoutingStop? = null,
      useBikeSharing: Boolean = false,
      savedRouteId: String? = null
    ): NavDirections = ActionMapToEditNavigation(destination, source, useBikeSharing, savedRouteId)

    fun actionStartTour(
      binaryRoute: String? = null,
      stops: RoutingStops? = null,
      tour: String? = null,
      useBikeSharing: Boolean = false
    ): NavDirections = ActionStartTour(binaryRoute, stops, tour, useBikeSharing)

    /**
     * These shared actions take the same parameters as the local ones but build their request
     * through BottomBarItemNavigationDirections, so their action ids and keys come from there.
     */
    fun actionJumpToEditNavigation(
      destination: RoutingStop? = null,
      source: RoutingStop? = null,
      useBikeSharing: Boolean = false,
      savedRouteId: String? = null
    ): NavDirections = BottomBarItemNavigationDirections.actionJumpToEditNavigation(destination,
        source, useBikeSharing, savedRouteId)

    fun actionJumpToStartNavigation(
      binaryRoute: String? = null,
      stops: RoutingStops? = null,
      tour: String? = null,
      useBikeSharing: Boolean = false
    ): NavDirections = BottomBarItemNavigationDirections.actionJumpToStartNavigation(binaryRoute,
        stops, tour, useBikeSharing)

    /**
     * page defaults to 0 when the caller names none.
     */
    fun actionShowFavorites(page: Int = 0): NavDirections =
        BottomBarItemNavigationDirections.actionShowFavorites(page)

    fun actionShowSearchResult(
      searchResult: SearchResultClearable? = null,
      clearPoi: BooleanClearable? = null
    ): NavDirections =
        BottomBarItemNavigationDirections.actionShowSearchResult(searchResult, clearPoi)

    fun actionShowSubscriptionOfferDialog(): NavDirections =
        BottomBarItemNavigationDirections.actionShowSubscriptionOfferDialog()

    /**
     * Takes the same four arguments as actionStartTour and writes the same keys; only the action
     * id differs.
     */
    fun actionResumeNavigation(
      binaryRoute: String? = null,
      stops: RoutingStops? = null,
      tour: String? = null,
      useBikeSharing: Boolean = false
    ): NavDirections = ActionResumeNavigation(binaryRoute, stops, tour, useBikeSharing)

    fun actionMapToSearch(searchTerm: String? = null, calledFromNavigation: Boolean = false):
        NavDirections = ActionMapToSearch(searchTerm, calledFromNavigation)

    fun actionNavigationMapFragmentToTourSearchFragment(searchResult: SearchResultClearable? =
        null): NavDirections =
        ActionNavigationMapFragmentToTourSearchFragment(searchResult)
  }

  private data class ActionMapToEditNavigation(
    val destination: RoutingStop? = null,
    val source: RoutingStop? = null,
    val useBikeSharing: Boolean = false,
    val savedRouteId: String? = null
  ) : NavDirections {
    /**
     * Fixed per class, so the action taken depends only on which factory built the request.
     */
    override val actionId: Int = R.id.action_map_to_edit_navigation

    /**
     * A getter rather than a stored value, so every read builds a new Bundle from the current
     * fields.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class RoutingStop, not on the value, so the same branch
        // runs whether destination is null or not. A null destination is still written, as a key
        // holding null. If RoutingStop were neither Parcelable nor Serializable, no key would be
        // written at all.
        if (Parcelable::class.java.isAssignableFrom(RoutingStop::class.java)) {
          result.putParcelable("destination", this.destination as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
          result.putSerializable("destination", this.destination as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(RoutingStop::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        // Primitive values are always written; with the defaults this stores false and a null
        // savedRouteId.
        result.putBoolean("useBikeSharing", this.useBikeSharing)
        result.putString("savedRouteId", this.savedRouteId)
        return result
      }
  }

  private data class ActionStartTour(
    val binaryRoute: String? = null,
    val stops: RoutingStops? = null,
    val tour: String? = null,
    val useBikeSharing: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_start_tour

    /**
     * Key names here must match the ones the receiving screen reads back, since the Bundle carries
     * no other link to these fields.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("binaryRoute", this.binaryRoute)
        // Same class-based choice as above, applied to RoutingStops: Parcelable is preferred,
        // Serializable is the fallback, and neither means the stops key is left out.
        if (Parcelable::class.java.isAssignableFrom(RoutingStops::class.java)) {
          result.putParcelable("stops", this.stops as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RoutingStops::class.java)) {
          result.putSerializable("stops", this.stops as Serializable?)
        }
        result.putString("tour", this.tour)
        result.putBoolean("useBikeSharing", this.useBikeSharing)
        return result
      }
  }

  private data class ActionResumeNavigation(
    val binaryRoute: String? = null,
    val stops: RoutingStops? = null,
    val tour: String? = null,
    val useBikeSharing: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_resume_navigation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("binaryRoute", this.binaryRoute)
        if (Parcelable::class.java.isAssignableFrom(RoutingStops::class.java)) {
          result.putParcelable("stops", this.stops as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RoutingStops::class.java)) {
          result.putSerializable("stops", this.stops as Serializable?)
        }
        result.putString("tour", this.tour)
        result.putBoolean("useBikeSharing", this.useBikeSharing)
        return result
      }
  }

  private data class ActionMapToSearch(
    val searchTerm: String? = null,
    val calledFromNavigation: Boolean = false
  ) : NavDirections {
    /**
     * Only plain types here, so both keys are always present in the Bundle.
     */
    override val actionId: Int = R.id.action_map_to_search

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null searchTerm is stored as a null string under the key rather than being omitted.
        result.putString("searchTerm", this.searchTerm)
        result.putBoolean("calledFromNavigation", this.calledFromNavigation)
        return result
      }
  }

  private data class ActionNavigationMapFragmentToTourSearchFragment(
    val searchResult: SearchResultClearable? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigationMapFragment_to_tourSearchFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same class-based choice, applied to SearchResultClearable; a null searchResult still
        // produces the key if a branch matches.
        if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
          result.putParcelable("searchResult", this.searchResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
          result.putSerializable("searchResult", this.searchResult as Serializable?)
        }
        return result
      }
  }
}
