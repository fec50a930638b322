/*
 * Holds one track point; lat, lon and dt are required, the other five may be null.
 */
package org.tallemex.api.model.tracking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Point(
    val lat: Float,
    val lon: Float,
    val dt: Int,
    val altitude: Int?,
    val accuracy: Int?,
    val speed: Float?,
    val bearing: Int?,
    val src: Int?
)
