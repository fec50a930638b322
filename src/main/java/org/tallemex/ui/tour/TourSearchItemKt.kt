@file:JvmName("TourSearchItemKt")

package org.tallemex.ui.tour

import org.tallemex.model.SearchResultItem

/**
 * Determines if this search item is the same as another item. This compares the ID and the displayed values, but ignores:
 *
 * * coordinates, distance and duration
 * * user and map center distances
 * * the featured flag
 */
fun TourSearchItem.isSameAs(other: TourSearchItem): Boolean {
    return id == other.id
            && title == other.title
            && iconUrl == other.iconUrl
            && imgUrl == other.imgUrl
            && formattedDistance == other.formattedDistance
            && formattedDuration == other.formattedDuration
            && tourSearchHeader == other.tourSearchHeader
            && showSeparator == other.showSeparator;
}

fun TourSearchItem.toSearchResultItem(): SearchResultItem {
    return SearchResultItem(
        this.id,
        this.title,
        null,
        this.coordinates,
        "tour",
        null,
        this.iconUrl,
        false,
        this.distance,
        this.duration,
        this.tourSearchHeader.isFeatured,
        this.tourSearchHeader.featuredCategory,
        this.imgUrl,
        null
    )
}
