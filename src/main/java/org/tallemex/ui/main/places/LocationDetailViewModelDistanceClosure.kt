/*
 * Computes the straight-line distance from the device location to a search item's coordinates for
 * the distance LiveData.
 */
package org.tallemex.ui.main.places

import android.location.Location
import org.tallemex.model.SearchResultItem
import kotlin.math.roundToInt

internal object LocationDetailViewModelDistanceClosure: Function2<SearchResultItem?, Location?, Int?> {
    override fun invoke(place: SearchResultItem?, location: Location?): Int? {
        return if (location == null || place?.coordinates == null) {
            null
        } else {
            val destLocation = Location("none").apply {
                latitude = place.coordinates.latitude
                longitude = place.coordinates.longitude
            }
            // Location.distanceTo returns meters as a Float, rounded here to the nearest Int;
            // 1234.6 becomes 1235.
            location.distanceTo(destLocation).roundToInt()
        }
    }
}
