package org.tallemex.converter.api

import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.tallemex.api.model.tracking.Segment
import org.tallemex.api.model.tracking.Tag
import org.tallemex.api.model.tracking.Track
import org.tallemex.converter.AbstractConverter
import org.tallemex.model.TrackWithFullDetails

class FullTrackToApiTrackConverter(
    private val pointConverter: TrackPointToPointConverter
) : AbstractConverter<TrackWithFullDetails, Track>() {

    override fun convert(source: TrackWithFullDetails) = Track(
        uuid = source.track.id,
        version = source.track.version,
        timestamp = Date(),
        timezoneOffset = getTimeZoneOffset(data = System.currentTimeMillis()),
        startTime = source.track.startTime,
        startTimeTimeZoneOffset = source.track.startTimeTimeZoneOffset,
        endTime = source.track.endTime,
        endTimeTimeZoneOffset = source.track.endTimeTimeZoneOffset,
        distance = source.track.distance,
        duration = TimeUnit.MILLISECONDS.toSeconds(source.track.ridingDuration).toInt(),
        climbMeters = source.track.elevationGain,
        descentMeters = source.track.elevationLoss,
        geographical_place = source.track.humanReadableLocation,
        name = source.track.name,
        nameVersion = source.track.nameVersion,
        startMode = source.track.startMode,
        isNotABikeTrack = source.track.isNotABikeTrack,
        isFavorite = source.track.isFavourite,
        isFavoriteVersion = source.track.isFavouriteVersion,
        segments = source
            .segments
            .map { segment ->
                Segment(
                    startTime = segment.startTime,
                    startTimeTimeZoneOffset = segment.startTimeTimeZoneOffset,
                    endTime = segment.endTime,
                    points = pointConverter.convertAll(source.points.filter { it.segmentId == segment.id }),
                    startMode = segment.startMode,
                    bikeConfidence = segment.cyclingProbability
                )
            },
        tags = source.tags.map { Tag(it.name, it.isSet, it.isModifiable, it.source) },
        tags_version = source.track.tagsVersion
    )

    private fun getTimeZoneOffset(data: Long): Int {
        val offset = TimeZone.getDefault().getOffset(data)
        return TimeUnit.MILLISECONDS.toMinutes(offset.toLong()).toInt()
    }

}
