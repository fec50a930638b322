/*
 * Holds one timeline event's display text, links, sharing text and flags as a data class, so
 * equality and copies come from all eighteen constructor fields; Serializable allows standard Java
 * serialization.
 */
package org.tallemex.model

import java.io.Serializable
import java.util.Date

/**
 * Only hideable_group_id is a var, so it is the one property that can be reassigned after
 * construction.
 */
data class NestedTimelineEvent(
    val id: String,
    val index: Int?,
    var hideable_group_id: String?,
    val type: String,
    val updated_at: Date,
    val title: String?,
    val color: String?,
    val header_url: String?,
    val htm_preview: String?,
    val description: String?,
    val external_url: String?,
    val share_text: String?,
    val share_subject: String?,
    val source: String?,
    val is_featured: Boolean,
    val is_hideable_without_subscription: Boolean,
    val html: String?,
    val isHighlighted: Boolean
) : Serializable {

}
