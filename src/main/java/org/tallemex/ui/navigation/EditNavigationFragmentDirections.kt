/*
 * Builds the navigation requests that leave the edit-navigation screen. Each companion factory
 * returns a NavDirections value pairing an action id with an argument Bundle, and a NavController
 * reads both when navigating. The add, replace and edit-to-navigation actions are private data
 * classes defined here. The remaining factories forward unchanged to
 * BottomBarItemNavigationDirections. The outer class has a private constructor and no instance
 * members, so the companion factories are its only entry points.
 */
package org.tallemex.ui.navigation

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

class EditNavigationFragmentDirections private constructor() {
    /**
     * Being a data class, two requests with the same search term and flag compare equal.
     */
    private data class ActionAddDestination(
        val searchTerm: String? = null,
        val calledFromNavigation: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_add_destination

        /**
         * A fresh Bundle is built on every read, so callers mutating it do not alter later reads;
         * a null searchTerm is stored as a null string under its key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("searchTerm", this.searchTerm)
                result.putBoolean("calledFromNavigation", this.calledFromNavigation)
                return result
            }
    }

    private data class ActionReplaceDestination(
        val searchTerm: String? = null,
        val calledFromNavigation: Boolean = false
    ) : NavDirections {
        /**
         * Carries the same arguments and keys as ActionAddDestination and differs only in this
         * action id.
         */
        override val actionId: Int = R.id.action_replace_destination

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("searchTerm", this.searchTerm)
                result.putBoolean("calledFromNavigation", this.calledFromNavigation)
                return result
            }
    }

    /**
     * All four fields are optional, so a bare actionEditToNavigation() yields null strings, null
     * stops and useBikeSharing false.
     */
    private data class ActionEditToNavigation(
        val binaryRoute: String? = null,
        val stops: RoutingStops? = null,
        val tour: String? = null,
        val useBikeSharing: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_edit_to_navigation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("binaryRoute", this.binaryRoute)
                // The storage form of stops is chosen at runtime from the RoutingStops type:
                // Parcelable is tried first, then Serializable. If RoutingStops were neither, the
                // "stops" key would be left out entirely. A null stops is still written under
                // whichever branch applies.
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

    companion object {
        fun actionAddDestination(
            searchTerm: String? = null,
            calledFromNavigation: Boolean = false
        ): NavDirections = ActionAddDestination(searchTerm, calledFromNavigation)

        fun actionReplaceDestination(
            searchTerm: String? = null,
            calledFromNavigation: Boolean = false
        ): NavDirections = ActionReplaceDestination(searchTerm, calledFromNavigation)

        fun actionEditToNavigation(
            binaryRoute: String? = null,
            stops: RoutingStops? = null,
            tour: String? = null,
            useBikeSharing: Boolean = false
        ): NavDirections = ActionEditToNavigation(binaryRoute, stops, tour, useBikeSharing)

        /**
         * These forwarding factories keep the same parameter order and defaults as the shared
         * actions they call, so the result is whatever those shared actions build.
         */
        fun actionJumpToEditNavigation(
            destination: RoutingStop? = null,
            source: RoutingStop? = null,
            useBikeSharing: Boolean = false,
            savedRouteId: String? = null
        ): NavDirections =
            BottomBarItemNavigationDirections.actionJumpToEditNavigation(destination, source,
                useBikeSharing, savedRouteId)

        /**
         * page defaults to 0 and is passed through without range checks.
         */
        fun actionShowFavorites(page: Int = 0): NavDirections =
            BottomBarItemNavigationDirections.actionShowFavorites(page)

        fun actionJumpToStartNavigation(
            binaryRoute: String? = null,
            stops: RoutingStops? = null,
            tour: String? = null,
            useBikeSharing: Boolean = false
        ): NavDirections =
            BottomBarItemNavigationDirections.actionJumpToStartNavigation(binaryRoute, stops, tour,
                useBikeSharing)

        fun actionShowSearchResult(searchResult: SearchResultClearable? = null,
                                   clearPoi: BooleanClearable? = null): NavDirections =
            BottomBarItemNavigationDirections.actionShowSearchResult(searchResult, clearPoi)

        fun actionShowSubscriptionOfferDialog(): NavDirections =
            BottomBarItemNavigationDirections.actionShowSubscriptionOfferDialog()
    }
}
