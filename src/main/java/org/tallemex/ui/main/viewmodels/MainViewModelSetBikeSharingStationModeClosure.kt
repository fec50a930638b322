/*
 * Decides whether a bike-sharing station feature fits the given mode by reading availability
 * counts and flags from its properties.
 */
package org.tallemex.ui.main.viewmodels

import com.mapbox.geojson.Feature

import org.tallemex.model.StationMode

internal class MainViewModelSetBikeSharingStationModeClosure(private val mode: StationMode) : (Feature) -> Boolean {

    override fun invoke(feature: Feature): Boolean {
        return when (mode) {
            StationMode.PICK_UP -> {
                // A missing count reads as 0, so in that case only the free_bike flag can qualify
                // the station.
                val bikes = feature.getNumberProperty("num_bikes_available")?.toInt() ?: 0
                bikes > 0 || feature.getBooleanProperty("free_bike") == true
            }
            else -> {
                // Every mode other than PICK_UP is handled as returning. With allow_overloading, a
                // station with 0 docks still qualifies.
                val docks = feature.getNumberProperty("num_docks_available")?.toInt() ?: 0
                // free bikes are excluded when returning
                (docks > 0 || feature.getBooleanProperty("allow_overloading") == true) &&
                    feature.getBooleanProperty("free_bike") != true
            }
        }
    }
}
