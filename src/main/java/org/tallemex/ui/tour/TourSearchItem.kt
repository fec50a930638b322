/*
 * Holds one tour's search-result data as an immutable value, pairing nullable raw numbers with
 * preformatted strings, plus a header and display flags.
 */
package org.tallemex.ui.tour

import org.tallemex.model.GeoCoordinates

/**
 * Equality and copy come from the data class and cover every field, including both flags.
 */
data class TourSearchItem(
    val id: String,
    val title: String?,
    val coordinates: GeoCoordinates?,
    val iconUrl: String?,
    val imgUrl: String?,
    val formattedDistance: String?,
    val distance: Int?,
    val formattedUserDistanceToTour: String?,
    val tourDistanceToMapCenter: Int?,
    val userDistanceToTour: Int?,
    val formattedDuration: String?,
    val duration: Int?,
    val tourSearchHeader: TourSearchHeader,
    val featured: Boolean,
    val showSeparator: Boolean
)
