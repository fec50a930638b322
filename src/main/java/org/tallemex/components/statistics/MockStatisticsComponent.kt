/*
 * Builds the profile statistics screen data as one LiveData list of display metrics, merging
 * repository totals, the user's chosen metric order, the oldest track and the unit system. The
 * component's init pairs each repository stream with the id of the metric it fills and hands them
 * all to an inner MediatorLiveData. The mediator keeps one mutable list of six metrics whose
 * values start null. Each source callback formats its new number, writes it into the entry with
 * the matching id and posts the list. Distance, speed and elevation are reformatted whenever the
 * unit system changes, and tracks per week whenever the track count changes.
 */
package org.tallemex.components.statistics

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import java.util.Date
import java.util.concurrent.TimeUnit
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.model.StatisticsMetric
import org.tallemex.model.TrackWithTags
import org.tallemex.repository.settings.SettingsChangedLiveData
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.statistics.StatisticsOrderRepository
import org.tallemex.repository.statistics.StatisticsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.ui.main.fragments.UnitSystem

class MockStatisticsComponent(
        statisticsRepository: StatisticsRepository,
        trackRepository: TrackRepository,
        statisticsOrder: StatisticsOrderRepository,
        internal val formattingComponent: FormattingComponent,
        private val context: Context,
        private val settings: SettingsRepository) :
        StatisticsComponent {

    override val statisticsData: LiveData<List<StatisticsMetric>>

    init {
        // The second element of each pair must equal an id in getEmptyMetricsList; with any other
        // id, change updates nothing.
        val tracksMetric = Pair(statisticsRepository.numberOfTotalTracks, "tracks")
        val distanceMetric = Pair(statisticsRepository.totalDistance, "distance")
        val timeMetric = Pair(statisticsRepository.totalDuration, "time")
        val speedMetric = Pair(statisticsRepository.averageSpeed, "avg_speed")
        val elevationMetric = Pair(statisticsRepository.totalElevationGain, "climb")
        val statisticsOrderLive = statisticsOrder.statisticsOrderLive
        val firstTrackLive = trackRepository.findOldestTrack()

        val settingsChangedByUser = SettingsChangedLiveData(settings)
        // map reads settings.unitSystem on every settings change, and distinctUntilChanged passes
        // it on only when it differs from the last value, so unrelated setting changes do not
        // reformat the unit-dependent metrics.
        val responseMap = Transformations.map(settingsChangedByUser, { settings.unitSystem })
        val distinctResponses = Transformations.distinctUntilChanged(responseMap)


        statisticsData = StatisticsMetricDataMediator(
                tracksMetric,
                distanceMetric,
                timeMetric,
                speedMetric, elevationMetric, statisticsOrderLive, firstTrackLive, distinctResponses)
    }

    /**
     * These ids are the keys used by change and by the order list, and this order is the one shown
     * until the order stream emits; every value is null until its source supplies one.
     */
    private fun getEmptyMetricsList(): List<StatisticsMetric> {
        return listOf(
                StatisticsMetric(
                        "tracks",
                        getString(R.string.profile_statistics_tracks),
                        null,
                        iconId = R.drawable.ic_statistics_stopwatch_24dp),
                StatisticsMetric(
                        "time",
                        getString(R.string.profile_statistics_duration),
                        null,
                        iconId = R.drawable.ic_statistics_time_24),
                StatisticsMetric(
                        "distance",
                        getString(R.string.profile_statistics_distance),
                        null,
                        iconId = R.drawable.ic_statistics_distance_24),
                StatisticsMetric(
                        "avg_tracks_per_week",
                        getString(R.string.profile_statistics_weekly_tracks),
                        null,
                        iconId = R.drawable.ic_cyclist_24dp),
                StatisticsMetric(
                        "avg_speed",
                        getString(R.string.profile_statistics_average_speed),
                        null,
                        iconId = R.drawable.ic_statistics_speed_24),
                StatisticsMetric(
                        "climb",
                        getString(R.string.profile_statistics_elevation_gain),
                        null,
                        iconId = R.drawable.ic_altitude_24dp)
        )
    }

    private fun getString(@StringRes id: Int): String = context.getString(id)

    inner class StatisticsMetricDataMediator(
            totalTracks: Pair<LiveData<Int>, String>,
            totalDistance: Pair<LiveData<Int>, String>,
            totalDuration: Pair<LiveData<Long>, String>,
            averageSpeed: Pair<LiveData<Float>, String>,
            elevationGain: Pair<LiveData<Int>, String>,
            statisticsOrder: LiveData<List<String>>,
            oldestTrack: LiveData<TrackWithTags>,
            unit: LiveData<UnitSystem>)
        : MediatorLiveData<List<StatisticsMetric>>() {

        // Working list shared by all callbacks; change and recalculateTracksPerWeek post this same
        // instance after editing it.
        internal val internalMetric = getEmptyMetricsList().toMutableList()

        // Last track count received, 0 until the count source emits; recalculateTracksPerWeek
        // divides it by elapsed weeks.
        internal var numberOfTracks = 0
        internal var firstTrackDate: Date? = null

        private val totalDistance: Pair<LiveData<Int>, String>
        private val averageSpeed: Pair<LiveData<Float>, String>
        private val elevationGain: Pair<LiveData<Int>, String>

        init {
            this.totalDistance = totalDistance
            this.averageSpeed = averageSpeed
            this.elevationGain = elevationGain

            // Any unit change reformats all three unit-dependent metrics from their sources'
            // current values.
            addSource(unit) { updateAllUnitDependents() }
            // The track count is stored before recalculateTracksPerWeek runs, because that method
            // reads numberOfTracks rather than taking the count as an argument.
            addSource(totalTracks.first, {
                change(it, totalTracks.second, {
                    numberOfTracks = it
                    recalculateTracksPerWeek()
                    formattingComponent.formatAsInteger(it)
                })
            })
            addSource(totalDistance.first, { updateDistance() })
            addSource(totalDuration.first, {
                change(it, totalDuration.second, { formattingComponent.formatAsDurationTextString(it) })
            })
            addSource(averageSpeed.first, { updateAverageSpeed() })
            addSource(elevationGain.first, { updateElevationGain() })
            // Each metric is ranked by its position in the received id list, and sortedWith is
            // stable, so absent metrics keep their current relative order. For example, the order
            // list ["time", "tracks"] applied to the default list gives time, tracks, distance,
            // avg_tracks_per_week, avg_speed, climb.
            addSource(statisticsOrder) { items ->

                // metrics missing from the order list are placed at the end
                val newList = internalMetric.withIndex().associateWith { indexedValue ->
                    items.indexOf(indexedValue.value.id).let { idx -> if (idx < 0) null else idx }
                }
                        .toList()
                        .sortedWith(compareBy(nullsLast(naturalOrder<Int>())) { (_, idx) -> idx })
                        .map { (indexedValue, _) -> indexedValue.value }
                // The working list is refilled in place so that later change calls write into the
                // reordered entries.
                internalMetric.clear()
                internalMetric.addAll(newList)
                postValue(newList)
            }
            addSource(oldestTrack, MockStatisticsComponentStatisticsMetricDataMediatorClosure8(this))
        }

        // Reads the source's current value instead of an emitted one so the unit callback can also
        // call it; while the source holds no value yet, nothing changes.
        internal fun updateDistance() {
            totalDistance.first.value?.let { change(it, totalDistance.second, MockStatisticsComponentStatisticsMetricDataMediatorUpdateDistanceClosure1x1(this@MockStatisticsComponent)) }
        }

        internal fun updateAverageSpeed() {
            averageSpeed.first.value?.let { change(it, averageSpeed.second, MockStatisticsComponentStatisticsMetricDataMediatorUpdateAverageSpeedClosure1x1(this@MockStatisticsComponent)) }
        }

        internal fun updateElevationGain() {
            elevationGain.first.value?.let { change(it, elevationGain.second, MockStatisticsComponentStatisticsMetricDataMediatorUpdateElevationGainClosure1x1(this@MockStatisticsComponent)) }
        }

        internal fun updateAllUnitDependents() {
            updateDistance()
            updateAverageSpeed()
            updateElevationGain()
        }

        // Finds the entry by id and stores the transformed text. If no entry matches, nothing
        // changes, but the list is still posted. With postValue, several posts made before the
        // main thread runs deliver only the last value.
        internal fun <T> change(newValue: T, key: String, valueTransformation: (T) -> String) {
            internalMetric.firstOrNull { it.id == key }?.value = valueTransformation(newValue)
            postValue(internalMetric)
        }

        internal fun recalculateTracksPerWeek() {
            // Yields 0 unless a positive track count and a first-track date are both known.
            val value = if (numberOfTracks > 0 && firstTrackDate != null) {
                // elapsed time in whole weeks, at least one
                val weeks = Math.max(1f, Math.ceil((TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - (firstTrackDate?.time ?: System.currentTimeMillis())) / 7f).toDouble()).toFloat())
                // Example: a first track 10 days ago and 5 tracks give 10 / 7 ≈ 1.43, rounded up
                // to 2 weeks, so the result is 2.5. A first track today gives 0 days, which max
                // raises to 1 week. toDays drops partial days before dividing.
                numberOfTracks / weeks
            } else {
                0f
            }
            // Shown with one decimal place and posted like any other change.
            internalMetric.firstOrNull { it.id == "avg_tracks_per_week" }?.value = formattingComponent.formatAsFloat(value, 1)
            postValue(internalMetric)
        }
    }
}
