/*
 * Holds one tracked time span: start, end, timezone offset, and optional points, mode and
 * confidence.
 */
package org.tallemex.api.model.tracking

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Segment(
    val start_time: Date,
    val start_time_timezone_offset: Int,
    val end_time: Date,
    val points: List<Point>?,
    val start_mode: String?,
    val bike_confidence: Int?
)
