/*
 * Holds one timeline event decoded from JSON by Moshi, with property names spelled exactly as the
 * snake_case JSON keys.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The generated adapter fails decoding when a non-null field such as id, index or updated_at is
 * missing. Date fields need a Date adapter registered with Moshi, which has none built in.
 */
@JsonClass(generateAdapter = true)
data class TimelineEventApi(
    val id: String,
    val index: Int,
    val hideable_group_id: String,
    val category: String?,
    val is_featured: Boolean,
    val is_hideable_without_subscription: Boolean,
    val type: String,
    val updated_at: Date,
    val geographic_area: String?,
    val title: String?,
    val color: String?,
    val header_url: String?,
    val starts_at: Date?,
    val details: Details?,
    val description: String?,
    val web_url: String?,
    val action: Action?,
    val card_url: String?,
    val external_url: String?,
    val sandboxed_url: String?,
    val share_text: String?,
    val share_subject: String?,
    val source: String?,
    val html: String?,
    val children: List<NestedTimelineEventApi>?,
    val is_highlighted_with_color: Boolean?,
    val label: String?
)
