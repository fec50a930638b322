/*
 * Statistics over recorded tracks, each exposed as LiveData, covering all-time totals, averages
 * and figures for the current week.
 */
package org.tallemex.repository.statistics

import androidx.lifecycle.LiveData

interface StatisticsRepository {

    val numberOfTotalTracks: LiveData<Int>

    val totalDuration: LiveData<Long>
    val totalDistance: LiveData<Int>
    val tracksPerWeek: LiveData<Float>
    val averageSpeed: LiveData<Float>

    val totalElevationGain: LiveData<Int>
    val savedCarbon: LiveData<Int>
    val distanceOnUniqueTracks: LiveData<Int>
    val burnedCalories: LiveData<Int>

    val tracksOfCurrentWeek: LiveData<Int>
    val distanceOfCurrentWeek: LiveData<Int>
}
