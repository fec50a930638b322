/*
 * Immutable record of one archived event, with an optional web link and an index.
 */
package org.tallemex.model

data class ArchivedEvent(
        val id: String,
        val title: String,
        val color: String,
        val year: Int,
        val iconUrl: String,
        val web_url: String?,
        val index: Int
)
