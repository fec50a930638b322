/*
 * Holds one timestamped latitude/longitude ping. The Json annotations map its camelCase properties
 * to snake_case JSON keys.
 */
package org.tallemex.api.model.ping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PingPoint(
    val uuid: String,
    val lat: Float,
    val lon: Float,
    @Json(name = "track_uuid") val trackUuid: String?,
    @Json(name = "ping_time") val pingTime: Date,
    val bearing: Int?,
    @Json(name = "category_id") val categoryId: String?,
    @Json(name = "subcategory_id") val subcategoryId: String?,
    val version: String?
)
