/*
 * Builds the API Track payload from a locally stored track together with its segments, points and
 * tags. Most track fields are copied as they are, and riding duration is turned from milliseconds
 * into whole seconds. Each segment receives the points whose segmentId matches its id, converted
 * by the injected point converter. The current time and the device time zone offset are stamped at
 * conversion time, so converting the same input twice can give different payloads.
 */
package org.tallemex.converter.api

import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.tallemex.api.model.tracking.Segment
import org.tallemex.api.model.tracking.Tag
import org.tallemex.api.model.tracking.Track
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.TrackWithFullDetails

/**
 * The injected point converter is used only to turn each segment's filtered points into API
 * points.
 */
class FullTrackToApiTrackConverter(
    private val pointConverter: TrackPointToPointConverter
) : AbstractConverter<TrackWithFullDetails, Track>() {

    /**
     * Every segment scans the whole point list, so points whose segmentId matches no segment are
     * left out of the payload. Duration is truncated, not rounded: a ridingDuration of 90500 ms
     * becomes 90 seconds.
     */
    override fun convert(source: TrackWithFullDetails) = Track(
        uuid = source.track.id,
        version = source.track.version,
        current_time = Date(),
        timezone_offset = getTimeZoneOffset(timeMillis = System.currentTimeMillis()),
        start_time = source.track.startTime,
        start_time_timezone_offset = source.track.startTimeTimeZoneOffset,
        end_time = source.track.endTime,
        end_time_timezone_offset = source.track.endTimeTimeZoneOffset,
        distance_meters = source.track.distance,
        duration_seconds = TimeUnit.MILLISECONDS.toSeconds(source.track.ridingDuration).toInt(),
        climb_meters = source.track.elevationGain,
        descent_meters = source.track.elevationLoss,
        geographical_place = source.track.humanReadableLocation,
        name = source.track.name,
        name_version = source.track.nameVersion,
        start_mode = source.track.startMode,
        is_not_a_bike_track = source.track.isNotABikeTrack,
        is_favorite = source.track.isFavourite,
        is_favorite_version = source.track.isFavouriteVersion,
        segments = source
            .segments
            .map { segment ->
                Segment(
                    start_time = segment.startTime,
                    start_time_timezone_offset = segment.startTimeTimeZoneOffset,
                    end_time = segment.endTime,
                    points = pointConverter.convertAll(source.points.filter { it.segmentId == segment.id }),
                    start_mode = segment.startMode,
                    bike_confidence = segment.cyclingProbability
                )
            },
        tags = source.tags.map { Tag(it.name, it.isSet, it.isModifiable, it.source) },
        tags_version = source.track.tagsVersion
    )

    /**
     * Gives the default zone's offset from UTC at the given instant, with daylight saving
     * included, in minutes. For example, 7200000 ms becomes 120, and -19800000 ms becomes -330.
     */
    private fun getTimeZoneOffset(timeMillis: Long): Int {
        val offset = TimeZone.getDefault().getOffset(timeMillis)
        return TimeUnit.MILLISECONDS.toMinutes(offset.toLong()).toInt()
    }

}
