/*
 * Holds one review that Moshi decodes from JSON, reading the JSON key "like" into liked.
 */
package org.tallemex.api.model.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Decoding fails if wasCanceled or date is missing, since neither has a default; the other fields
 * become null.
 */
@JsonClass(generateAdapter = true)
data class Review(
    @Json(name = "like") val liked: Boolean? = null,
    val source: String? = null,
    val message: String? = null,
    val rating: Int? = null,
    val wasCanceled : Boolean,
    val date: java.util.Date
)
