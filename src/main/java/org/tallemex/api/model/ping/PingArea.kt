/*
 * Holds one area entry decoded from JSON: an area label with optional start and end times, all
 * nullable.
 */
package org.tallemex.api.model.ping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PingArea (
    @Json(name="geographic_area")
    val geographicArea: String?,
    @Json(name="start_at")
    val startAt: Date?,
    @Json(name="end_at")
    val endAt: Date?,
)
