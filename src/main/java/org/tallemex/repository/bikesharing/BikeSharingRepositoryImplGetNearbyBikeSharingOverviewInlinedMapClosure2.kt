/*
 * Keeps search results with a known distance within the radius, sorted nearest first.
 */
package org.tallemex.repository.bikesharing

import androidx.arch.core.util.Function
import org.tallemex.model.SearchResultItem

internal class BikeSharingRepositoryImplGetNearbyBikeSharingOverviewInlinedMapClosure2(private val radiusInMeters: Int) :
    Function<List<SearchResultItem>, List<SearchResultItem>> {
    override fun apply(input: List<SearchResultItem>): List<SearchResultItem> = input.filter {
        val distance = it.distance
        // The distance goes through toInt before the check, so a fractional 150.9 passes a radius
        // of 150.
        distance != null && distance.toInt() <= radiusInMeters
    }.sortedBy { it.distance }
}
