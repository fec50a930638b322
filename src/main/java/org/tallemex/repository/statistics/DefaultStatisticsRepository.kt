/*
 * Derives ride statistics from TrackRepository by mapping its track LiveData with
 * Transformations.map. The mapped getters build a new LiveData on each read, so callers should
 * keep the instance they observe. Totals sum a field over all tracks. The weekly figures use only
 * tracks between the first and last day of the current week.
 */
package org.tallemex.repository.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.util.CalendarUtils

class DefaultStatisticsRepository(private val trackRepository: TrackRepository) : StatisticsRepository {

    override val numberOfTotalTracks: LiveData<Int>
        get() = Transformations.map(trackRepository.getTracks()) { it.size }

    override val totalDuration: LiveData<Long>
        get() = Transformations.map(trackRepository.getTracks()) { tracks ->
            tracks.map { it.ridingDuration }.sum()
        }

    override val totalDistance: LiveData<Int>
        get() = Transformations.map(trackRepository.getTracks()) { tracks ->
            tracks.map { it.distance }.sum()
        }

    override val tracksPerWeek: LiveData<Float>
        get() = TODO("Not yet implemented")

    override val averageSpeed: LiveData<Float>
        get() = Transformations.map(trackRepository.getTracks()) { tracks ->
            val speeds = tracks.map { track ->
                val duration = (track.ridingDuration / 1000)
                // Speed is distance per whole second. ridingDuration is divided by 1000 with
                // integer division, so a distance of 5000 over a ridingDuration of 1_000_500 gives
                // 5000 / 1000 = 5.0. Durations under 1000 become 0 and give a speed of 0.
                if (duration != 0L) track.distance / duration.toFloat() else 0f
            }
            // Zero speeds, from zero distance or zero duration, are dropped before averaging. If
            // none remain, average() returns NaN, which is reported as 0.
            speeds.filterNot { it == 0f }.average().toFloat().let { if (it.isNaN()) 0f else it }
        }

    override val totalElevationGain: LiveData<Int>
        get() = Transformations.map(trackRepository.getTracks()) { tracks ->
            tracks.mapNotNull { it.elevationGain }.sum()
        }

    override val savedCarbon: LiveData<Int>
        get() = TODO("Not yet implemented")

    override val distanceOnUniqueTracks: LiveData<Int>
        get() = TODO("Not yet implemented")

    override val burnedCalories: LiveData<Int>
        get() = TODO("Not yet implemented")

    override val tracksOfCurrentWeek: LiveData<Int>
        get() = Transformations.map(
            trackRepository.getTracksBetweenDates(
                CalendarUtils.firstDayOfWeek(),
                CalendarUtils.lastDayOfWeek(),
            )
        ) { it.size }

    override val distanceOfCurrentWeek: LiveData<Int>
        get() = Transformations.map(
            trackRepository.getTracksBetweenDates(
                CalendarUtils.firstDayOfWeek(),
                CalendarUtils.lastDayOfWeek(),
            )
        ) { tracks ->
            tracks.map { it.distance }.sum()
        }
}
