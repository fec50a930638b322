/*
 * Immutable record of a badge's ids, title, icon URL and text color.
 */
package org.tallemex.model

data class Badge (
        val badgeId: String,
        val eventId: String,
        val title: String,
        val iconUrl: String,
        val textColor: String)
