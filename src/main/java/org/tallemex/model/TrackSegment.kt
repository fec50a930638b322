/*
 * One segment of a track, with its start and end times, start mode, duration and distance.
 */
package org.tallemex.model

import java.util.Date

data class TrackSegment (
    val id: String,
    val trackId: String,
    val startTimeTimeZoneOffset: Int,
    val startTime: Date,
    val endTime: Date,
    val cyclingProbability: Int,
    val startMode: String,
    val duration: Long,
    val distance: Int
)
