/*
 * Holds one timeline entry as a data record whose fields are fixed at construction, except
 * geographic_area, with nested details and action records. Every field type is itself
 * Serializable, so the whole event can pass through Java serialization.
 */
package org.tallemex.model

import java.io.Serializable
import java.util.Date

/**
 * Data-class equals and hashCode cover all constructor properties, so assigning geographic_area
 * later changes both.
 */
data class TimelineEvent(
    val id: String,
    val index: Int,
    val hideable_group_id: String,
    val category: String?,
    val is_featured: Boolean,
    val is_hideable_without_subscription: Boolean,
    val type: String,
    val updated_at: Date,

    // Mutable, may be assigned after construction:
    var geographic_area: String?,

    val title: String?,
    val color: String?,
    val header_url: String?,
    val web_url: String?,
    val card_url: String?,
    val external_url: String?,
    val sandboxed_url: String?,
    val share_text: String?,
    val share_subject: String?,
    val starts_at: Date?,
    val description: String?,
    val isHighlighted: Boolean,
    val label: String?,
    val details: TimelineEventDetails?,
    val action: TimelineEventAction?
) : Serializable
