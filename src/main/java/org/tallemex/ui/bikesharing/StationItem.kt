/*
 * Builds a list row model for a bike-sharing station from a search result. The factory measures
 * the walking distance from the given location, asks the formatting component to turn it into a
 * walking time, and copies counts, flags, icon and the source item unchanged.
 */
package org.tallemex.ui.bikesharing

import com.mapbox.mapboxsdk.geometry.LatLng
import org.tallemex.components.format.FormattingComponent
import org.tallemex.model.SearchResultItem

data class StationItem(
    val id: String,
    val iconUrl: String?,
    val title: String,
    val walkingDistance: Int?,
    val formattedWalkingTime: String?,
    val bikeCount: Int?,
    val dockCount: Int?,
    val freeFloating: Boolean?,
    val isFav: Boolean,
    val source: SearchResultItem?,
    val showSeparator: Boolean
) {
    companion object {
        fun fromSearchResultItem(
            searchResultItem: SearchResultItem,
            location: LatLng,
            formattingComponent: FormattingComponent,
            showSeparator: Boolean
        ): StationItem {
            // LatLng.distanceTo returns metres as a Double and toInt truncates it, so 152.9
            // becomes 152. Without coordinates the distance is null, and that null is still passed
            // to formatWalkingDistanceToTime.
            val walkingDistance = searchResultItem.coordinates?.let {
                LatLng(it.latitude, it.longitude).distanceTo(location).toInt()
            }
            // The title must be non-null, because the !! operator throws NullPointerException
            // otherwise.
            return StationItem(
                id = searchResultItem.id,
                title = searchResultItem.title!!,
                formattedWalkingTime = formattingComponent.formatWalkingDistanceToTime(walkingDistance),
                walkingDistance = walkingDistance,
                bikeCount = searchResultItem.numberOfAvailableBikes,
                dockCount = searchResultItem.numberOfAvailableDocks,
                freeFloating = searchResultItem.isFreeBike,
                isFav = searchResultItem.isFavorite,
                source = searchResultItem,
                iconUrl = searchResultItem.icon_url,
                showSeparator = showSeparator
            )
        }
    }
}
