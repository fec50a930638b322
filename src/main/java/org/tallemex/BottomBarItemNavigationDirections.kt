/*
 * Builds the navigation actions reachable from the bottom bar items, each as a NavDirections value
 * that pairs an action id from R with an argument Bundle. Callers use only the companion
 * factories, which take defaulted arguments and return the private data classes typed as plain
 * NavDirections, so the concrete types stay hidden. Each arguments getter builds a new Bundle on
 * every read, keyed by argument name. The dialog action carries no arguments at all.
 */
package org.tallemex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import org.tallemex.model.RoutingStop
import org.tallemex.model.RoutingStops
import org.tallemex.util.navargs.BooleanClearable
import org.tallemex.util.navargs.SearchResultClearable

/**
 * The private constructor leaves the class as a namespace for the companion factories only.
 */
class BottomBarItemNavigationDirections private constructor() {
    /**
     * As a data class, two directions with the same page compare equal, and page is 0 when the
     * factory gets none.
     */
    private data class ActionShowFavorites(
        val page: Int = 0,
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_favorites

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read; for example, actionShowFavorites(2)
                // yields a Bundle holding page = 2.
                val result = Bundle()
                result.putInt("page", this.page)
                return result
            }
    }

    private data class ActionShowSearchResult(
        val searchResult: SearchResultClearable? = null,
        val clearPoi: BooleanClearable? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_search_result

        override val arguments: Bundle
            /**
             * The warning is suppressed because each cast is reached only in the branch whose
             * isAssignableFrom check says the declared type implements that interface.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The check tests the declared class, not the value, so every call takes the same
                // branch. A null field is still stored under its key, and if the type is neither
                // Parcelable nor Serializable the key is left out.
                if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
                    result.putParcelable("searchResult", this.searchResult as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
                    result.putSerializable("searchResult", this.searchResult as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(BooleanClearable::class.java)) {
                    result.putParcelable("clearPoi", this.clearPoi as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BooleanClearable::class.java)) {
                    result.putSerializable("clearPoi", this.clearPoi as Serializable?)
                }
                return result
            }
    }

    private data class ActionJumpToStartNavigation(
        val binaryRoute: String? = null,
        val stops: RoutingStops? = null,
        val tour: String? = null,
        val useBikeSharing: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_jump_to_start_navigation

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // A null string is stored as a null entry, so the key is present either way.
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

    private data class ActionJumpToEditNavigation(
        val destination: RoutingStop? = null,
        val source: RoutingStop? = null,
        val useBikeSharing: Boolean = false,
        val savedRouteId: String? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_jump_to_edit_navigation

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RoutingStop::class.java)) {
                    result.putParcelable("destination", this.destination as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
                    result.putSerializable("destination", this.destination as Serializable?)
                }
                // This is the same test as for destination, so source and destination always take
                // the same branch.
                if (Parcelable::class.java.isAssignableFrom(RoutingStop::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                result.putBoolean("useBikeSharing", this.useBikeSharing)
                result.putString("savedRouteId", this.savedRouteId)
                return result
            }
    }

    companion object {
        fun actionShowFavorites(page: Int = 0): NavDirections = ActionShowFavorites(page)

        fun actionShowSearchResult(
            searchResult: SearchResultClearable? = null,
            clearPoi: BooleanClearable? = null,
        ): NavDirections = ActionShowSearchResult(searchResult, clearPoi)

        /**
         * Uses the library's ActionOnlyNavDirections, whose arguments Bundle is empty.
         */
        fun actionShowSubscriptionOfferDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_show_subscription_offer_dialog)

        fun actionJumpToStartNavigation(
            binaryRoute: String? = null,
            stops: RoutingStops? = null,
            tour: String? = null,
            useBikeSharing: Boolean = false,
        ): NavDirections =
            ActionJumpToStartNavigation(binaryRoute, stops, tour, useBikeSharing)

        fun actionJumpToEditNavigation(
            destination: RoutingStop? = null,
            source: RoutingStop? = null,
            useBikeSharing: Boolean = false,
            savedRouteId: String? = null,
        ): NavDirections = ActionJumpToEditNavigation(destination, source, useBikeSharing, savedRouteId)
    }
}
