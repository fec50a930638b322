/*
 * Holds one location record with uuid, lat, lon, timestamp and speed, none of them nullable.
 */
package org.tallemex.api.model.tracking

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LiveLocation(
    val uuid: String,
    val lat: Float,
    val lon: Float,
    val timestamp: Date,
    val speed: Float
)
