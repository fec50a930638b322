package org.tallemex.api.model

import com.squareup.moshi.JsonClass

/**
 * Model data structure used to represent an active event.
 *
 * @property web_url URL pointing to the full event page on the web, if any.
 * @property badge_description Description of the event to display on event badge, if any.
 * @property badges Optionally badges to display on the event page.
 */
@JsonClass(generateAdapter = true)
data class ActiveApiEvent(
    val id: String,
    val title: String,
    val color: String,
    val header_url: String,
    val web_url: String?,
    val badge_description: String?,
    val badges: List<ApiEventBadge>?
)
