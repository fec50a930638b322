/*
 * Holds one track as decoded by Moshi: timestamps with their own timezone offsets, distance and
 * elevation totals, a name, favorite and tag state with separate version strings, and segments.
 */
package org.tallemex.api.model.tracking

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The generated adapter uses the snake_case property names as JSON keys; uuid, is_favorite and
 * tags are non-null without defaults, so JSON missing them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class Track(
    val uuid: String,
    val version: String?,
    val current_time: Date?,
    val timezone_offset: Int?,
    val start_time: Date?,
    val start_time_timezone_offset: Int?,
    val end_time: Date?,
    val end_time_timezone_offset: Int?,
    val distance_meters: Int?,
    val duration_seconds: Int?,
    val climb_meters: Int?,
    val descent_meters: Int?,
    val geographical_place: String?,
    val name: String?,
    val name_version: String?,
    val start_mode: String?,
    val is_not_a_bike_track: Boolean?,
    val is_favorite: Boolean,
    val is_favorite_version: String?,
    val segments: List<Segment>?,
    val tags: List<Tag>,
    val tags_version: String?
)
