/*
 * Builds a display item from a bike sharing overview, copying its counts and distances and adding
 * the nearer of the two closest distances and a walking-time string formatted from that distance.
 */
package org.tallemex.ui.bikesharing

import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.model.BikeSharingOverview

@Suppress("MagicNumber")
data class OverviewItem(
  val availableBikes: Int?,
  val availableDocks: Int?,
  val stations: Int,
  val walkingDistance: Int?,
  val formattedWalkingTime: String?,
  val distanceToClosestStation: Int?,
  val distanceToClosestBike: Int?,
  val title: Int = R.string.bike_sharing_title
) {
  companion object {
    /**
     * The title is left at its default.
     */
    fun fromBikeSharingOverview(overview: BikeSharingOverview, formattingComponent: FormattingComponent): OverviewItem {
      val smallestDistance =
        getSmallestOrNull(overview.distanceToClosestStation, overview.distanceToClosestBike)

      return OverviewItem(
        overview.availableBikes,
        overview.availableDocks,
        overview.stations,
        getSmallestOrNull(overview.distanceToClosestStation, overview.distanceToClosestBike),
        formattingComponent.formatWalkingDistanceToTime(smallestDistance),
        overview.distanceToClosestStation,
        overview.distanceToClosestBike
      )
    }

    /**
     * Returns the smaller value and ignores a null side, so the result is null only when both
     * inputs are null; for example, (300, null) gives 300 and (300, 120) gives 120.
     */
    private fun getSmallestOrNull(a: Int?, b: Int?): Int? {
      return when {
        a == null && b != null -> {
          b
        }
        a != null && b == null -> {
          a
        }
        a == null && b == null -> {
          null
        }
        else -> {
          // The earlier branches cover every case with a null, so both values are non-null here;
          // on a tie, a is returned.
          if (a!! > b!!) {
            b
          } else {
            a
          }
        }
      }
    }
  }
}
