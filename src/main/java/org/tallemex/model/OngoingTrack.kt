/*
 * Extension functions that work out distance, elapsed time and pause state for an ongoing track,
 * and turn a stream of point lists into speed and elevation chart data. Distance comes from
 * rebuilding each point as an Android Location. The chart functions throttle the incoming point
 * lists with throttleAfterFirst. They map each list to a wrapper that carries the unit next to the
 * entries, and run that work on Dispatchers.Default.
 */
package org.tallemex.model

import android.location.Location
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.tallemex.components.format.FormattingComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.throttleAfterFirst
import org.tallemex.ui.main.fragments.UnitSystem
import org.tallemex.view.charts.SpeedEntry
import org.tallemex.view.charts.elevation.HeightProfilePoint

fun OngoingTrackingPoint.distanceTo(other: OngoingTrackingPoint) = asLocation().distanceTo(other.asLocation())
/**
 * Only latitude and longitude are set, so distanceTo gives horizontal metres and ignores
 * elevation.
 */
fun OngoingTrackingPoint.asLocation() = Location("gps").also {
    it.latitude = latitude
    it.longitude = longitude
}

/**
 * Each segment's start-to-end span in milliseconds is summed; a segment with no endTime counts up
 * to the current time, so the result grows between calls.
 */
fun Collection<OngoingTrackingSegment>.getDuration() =
    map { (it.endTime?.time ?: System.currentTimeMillis()) - it.startTime.time }.sum()

// Sums the distances between consecutive points, separately for each track segment.
fun Collection<OngoingTrackingPoint>.getDistance(): Int {
    return this.groupBy { it.trackSegmentId }.entries
        .map { it.value.mapIndexed { index, point ->
            val previous = if (index >= 1) it.value[index-1] else null
            // The first point of each segment adds 0, so gaps between segments are never counted;
            // e.g. A, B in one segment and C in another give only A–B.
            previous?.distanceTo(point) ?: 0f
        }.sum() }.sum().roundToInt()
}

/**
 * An empty collection is not paused; otherwise it is paused only when every segment has an
 * endTime.
 */
fun Collection<OngoingTrackingSegment>.isPaused() = isNotEmpty() && all { !it.isRunning() }
fun OngoingTrackingSegment.isRunning() = endTime == null

fun Flow<List<OngoingTrackingPoint>>.toSpeedChartDataFlow(
    settings: SettingsRepository,
    throttleDelay: Long = 3000
): Flow<SpeedChartDataWrapper> {
    return flow {
        throttleAfterFirst(throttleDelay)
            .collect {
                val unitSystem = settings.unitSystem
                // Converts velocity as metres per second to km/h or mph; e.g. 10 m/s gives 36
                // metric or 22.37, rounded to 22, otherwise.
                val multiplier = if (unitSystem == UnitSystem.METRIC) 3.6 else 2.237
                val mappedData = if (it.isEmpty()) {
                    // An empty list still emits one zero entry so the chart has a point to draw.
                    listOf(SpeedEntry(0, 0))
                } else {
                    it.mapIndexed { index, trackingPoint -> SpeedEntry( index,(trackingPoint.velocity * multiplier).roundToInt()) }
                }
                emit(SpeedChartDataWrapper(unitSystem, mappedData))
            }
    }
        .flowOn(Dispatchers.Default)
}

fun Flow<List<OngoingTrackingPoint>>.toHeightChartDataFlow(
    formattingComponent: FormattingComponent,
    throttleDelay: Long = 3000
): Flow<HeightChartDataWrapper> {
    return flow {
        throttleAfterFirst(throttleDelay)
            .collect {
                emit(
                    HeightChartDataWrapper(
                        formattingComponent.getElevationUnit(),
                        it.mapIndexed { index, trackingPoint ->
                            val previous = if (index <= 0) null else it[index - 1]
                            val distanceFromStart = previous?.distanceTo(trackingPoint) ?: 0f
                            // The first point is flagged by having no predecessor and the last by
                            // its index; a single-point list sets both flags.
                            HeightProfilePoint(trackingPoint.latitude, trackingPoint.longitude,  formattingComponent.getElevation(trackingPoint.elevation).roundToInt(), previous == null,  it.size-1 == index )
                        }
                    )
                )
            }
    }
        .flowOn(Dispatchers.Default)
}
