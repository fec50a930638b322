/*
 * Turns in-progress tracking data into a TrackWithFullDetails that can be shown like a finished
 * track. convert builds an ordered map from each segment to its points, splits it into a segment
 * list and a flattened point list, and builds the Track summary separately from the same source. A
 * segment or track with no end time is treated as ending now, so repeated calls give growing
 * durations. Time zone offsets come from the device default zone at each instant, and tags are
 * always empty.
 */
package org.tallemex.converter

import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

import org.tallemex.model.FullOngoingTrackData
import org.tallemex.model.StartMode
import org.tallemex.model.Track
import org.tallemex.model.TrackPoint
import org.tallemex.model.TrackSegment
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.model.getDistance
import org.tallemex.model.getDuration

class OngoingTrackConverter : AbstractConverter<FullOngoingTrackData, TrackWithFullDetails>() {

    override fun convert(source: FullOngoingTrackData): TrackWithFullDetails {
        val id = source.data.pendingId
        // associate keeps insertion order, so segments stay sorted by start time and the flattened
        // points follow that segment order.
        val (segments, points) = getSegmentsAndPoints(id, source).toList().unzip()
        return TrackWithFullDetails(
            track = getTrack(id, source),
            segments = segments,
            points = points.flatten(),
            tags = emptyList()
        )
    }

    private fun getSegmentsAndPoints(
        uuid: String,
        ongoingTrackData: FullOngoingTrackData
    ): Map<TrackSegment, List<TrackPoint>> {
        // Each segment scans the full point list for its own id; a point whose segment id matches
        // no segment is left out of the segment points.
        return ongoingTrackData.segments
            .sortedBy { it.startTime }
            .associate { segment ->
                val ongoingTrackingPoints = ongoingTrackData.points.filter { segment.id == it.trackSegmentId }
                val startTime = segment.startTime
                val endTime = segment.endTime ?: Date()
                // The start mode parses as smart-tracking id, else data.startMode ?: TRACKING id,
                // so the fallback applies only when the segment was not started by smart tracking.
                val segmentModel = TrackSegment(
                    segment.id,
                    uuid,
                    getTimeZoneOffset(segment.startTime.time),
                    startTime,
                    endTime,
                    100,
                    if (segment.startedBySmartTracking) StartMode.SMART_TRACKING.id else ongoingTrackData.data.startMode
                        ?: StartMode.TRACKING.id,
                    endTime.time - startTime.time,
                    ongoingTrackingPoints.getDistance()
                )
                // The first point's gap is measured from the segment start, later ones from the
                // previous point: segment at 10:00:00 and points at 10:00:05 and 10:00:12 give
                // 5000 and 7000 ms.
                val points = ongoingTrackingPoints.mapIndexed { index, point ->
                    val previousPointTime =
                        if (index < 1) segmentModel.startTime else ongoingTrackingPoints[index - 1].recordedOn
                    // Altitude and accuracy are truncated by toInt while bearing is rounded;
                    // mocked points get source 2, others 0.
                    TrackPoint(
                        trackId = uuid,
                        segmentId = point.trackSegmentId,
                        latitude = point.latitude,
                        longitude = point.longitude,
                        timeSinceLastPoint = point.recordedOn.time - previousPointTime.time,
                        altitude = point.elevation.toInt(),
                        accuracy = point.accuracy.toInt(),
                        speed = point.velocity,
                        bearing = point.bearing.roundToInt(),
                        source = if (point.isMocked) 2 else 0
                    )
                }
                segmentModel to points
            }
    }

    private fun getTrack(uuid: String, ongoingTrackData: FullOngoingTrackData): Track {
        val startTime = ongoingTrackData.data.startTime
        val endTime = ongoingTrackData.data.endTime ?: Date()
        // Pause time is whatever the segments do not cover: a 60-minute track whose segments total
        // 45 minutes gives 15 minutes paused and 45 riding.
        val totalTime = endTime.time - startTime.time
        val totalStoppedTime = totalTime - ongoingTrackData.segments.getDuration()
        return Track(
            id = uuid,
            null,
            startTimeTimeZoneOffset = getTimeZoneOffset(startTime.time),
            startTime = startTime,
            endTimeTimeZoneOffset = getTimeZoneOffset(endTime.time),
            endTime = endTime,
            pauseDuration = totalStoppedTime,
            totalDuration = totalTime,
            ridingDuration = totalTime - totalStoppedTime,
            distance = ongoingTrackData.points.getDistance(),
            startMode = ongoingTrackData.data.startMode,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * getOffset takes daylight saving at that instant into account; a UTC+2 offset of 7,200,000 ms
     * becomes 120 minutes.
     */
    private fun getTimeZoneOffset(start: Long): Int {
        val timeZone = TimeZone.getDefault()
        return TimeUnit.MILLISECONDS.toMinutes(timeZone.getOffset(start).toLong()).toInt()
    }

}
