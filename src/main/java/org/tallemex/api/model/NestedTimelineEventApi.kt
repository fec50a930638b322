/*
 * Holds one timeline event as read from JSON. The property names match the JSON keys exactly, and
 * the non-nullable properties are the ones a payload must carry.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi serializes this type with NestedTimelineEventApiJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class NestedTimelineEventApi(
    val id: String,
    val index: Int?,
    val hideable_group_id: String?,
    val type: String,
    val updated_at: Date,
    val title: String?,
    val color: String?,
    val header_url: String?,
    val html_preview: String?,
    val description: String?,
    val external_url: String?,
    val share_text: String?,
    val share_subject: String?,
    val source: String?,
    val is_featured: Boolean,
    val is_hideable_without_subscription: Boolean,
    val html: String?,
    val is_highlighted_with_color: Boolean?,
)
