/*
 * Builds a full local track, with segments, points and tags, from a track downloaded from the API.
 * Missing start or end times fall back to the current time. Segments are sorted by start time and
 * given new random ids. Their points are gathered into one list shared across all segments, while
 * each segment's distance is summed from its consecutive point pairs.
 */
package org.tallemex.converter.api

import android.location.Location
import android.location.LocationManager
import java.util.Date
import java.util.UUID
import kotlin.math.roundToInt
import org.tallemex.api.model.tracking.Track
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.StartMode
import org.tallemex.model.TrackPoint
import org.tallemex.model.TrackTag
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.model.Track as DbTrack
import org.tallemex.model.TrackSegment as DbTrackSegment

class ApiTrackToFullTrackConverter : AbstractConverter<Track, TrackWithFullDetails>() {

    override fun convert(source: Track): TrackWithFullDetails {
        val startTime = source.start_time ?: Date()
        val endTime = source.end_time ?: Date()
        // Riding time arrives in seconds and is stored in milliseconds, with null counted as zero;
        // 90 seconds becomes 90000.
        val duration = (source.duration_seconds ?: 0) * 1000L

        // Total duration is the wall-clock span from start to end, and pause is the part of that
        // span that is not riding. A 3,600,000 ms span with 3000 riding seconds gives a pause of
        // 600,000 ms.
        val track = DbTrack(
            id = source.uuid,
            version = source.version,
            startTimeTimeZoneOffset = source.start_time_timezone_offset ?: 0,
            startTime = startTime,
            endTimeTimeZoneOffset = source.end_time_timezone_offset ?: 0,
            endTime = endTime,
            totalDuration = endTime.time - startTime.time,
            pauseDuration = endTime.time - startTime.time - duration,
            ridingDuration = duration,
            distance = source.distance_meters ?: 0,
            startMode = source.start_mode,
            isNotABikeTrack = source.is_not_a_bike_track,
            elevationGain = source.climb_meters,
            elevationLoss = source.descent_meters,
            humanReadableLocation = source.geographical_place,
            name = source.name,
            nameVersion = source.name_version,
            isFavourite = source.is_favorite,
            isFavouriteVersion = source.is_favorite_version,
            tagsVersion = source.tags_version,
            lastChangedLocallyOn = null, syncedOn = null, lastSyncFailure = null
        )

        // This list is filled as a side effect of the segment mapping below, so points end up
        // grouped by segment in segment start-time order.
        val points = mutableListOf<TrackPoint>()
        val segments = source
            .segments
            .orEmpty()
            .sortedBy { it.start_time }
            .map {
                // Each point of this segment reuses the same new id as its segmentId.
                val segmentId = UUID.randomUUID().toString()
                // maybe there are segments without points
                val segmentPoints = it.points.orEmpty().map { point ->
                    TrackPoint(
                        trackId = source.uuid,
                        segmentId = segmentId,
                        latitude = point.lat.toDouble(),
                        longitude = point.lon.toDouble(),
                        timeSinceLastPoint = point.dt.toLong(),
                        altitude = point.altitude ?: 0,
                        accuracy = point.accuracy ?: 0,
                        speed = point.speed ?: 0f,
                        bearing = point.bearing ?: 0,
                        source = point.src ?: 3
                    )
                }

                points.addAll(segmentPoints)
                // A missing bike confidence counts as 100, and a missing start mode counts as the
                // tracking mode. The segment's duration is its own end minus start in
                // milliseconds.
                DbTrackSegment(
                    id = segmentId,
                    trackId = source.uuid,
                    startTimeTimeZoneOffset = it.start_time_timezone_offset,
                    startTime = it.start_time,
                    endTime = it.end_time,
                    cyclingProbability = it.bike_confidence ?: 100,
                    startMode = it.start_mode ?: StartMode.TRACKING.id,
                    duration = it.end_time.time - it.start_time.time,
                    distance = segmentPoints.getDistance()
                )
            }

        return TrackWithFullDetails(
            track = track,
            segments = segments,
            points = points,
            tags = source.tags.map { TrackTag(track.id, it.name, it.is_set, it.is_modifiable, it.source) }
        )
    }

    /**
     * Pairs each point with the one before it, and the first point adds 0, so a segment with zero
     * or one point has distance 0. Example: gaps of 10.4 m and 20.3 m sum to 30.7, which rounds to
     * 31.
     */
    private fun List<TrackPoint>.getDistance() = mapIndexed { i, cur ->
        distanceTo(getOrNull(i - 1), cur)
    }.sum().roundToInt()

    /**
     * Creates throwaway Location objects only to use Android's distance calculation in meters;
     * altitude is not set, so only latitude and longitude count.
     */
    private fun distanceTo(previous: TrackPoint?, current: TrackPoint): Float {
        previous ?: return 0f
        val previousLocation = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = previous.latitude
            longitude = previous.longitude
        }
        val currentLocation = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = current.latitude
            longitude = current.longitude
        }
        return currentLocation.distanceTo(previousLocation)
    }

}
