/*
 * Counts of bikes, docks and stations, plus nullable distances to the closest station and bike.
 */
package org.tallemex.model

data class BikeSharingOverview(val availableBikes: Int,
                               val availableDocks: Int,
                               val stations: Int,
                               val distanceToClosestStation: Int?,
                               val distanceToClosestBike: Int?)
