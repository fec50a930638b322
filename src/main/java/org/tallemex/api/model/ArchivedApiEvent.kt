/*
 * Event record in which web_url alone may be null; the six other properties are required.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArchivedApiEvent(
        val id: String,
        val title: String,
        val color: String,
        val icon_url: String,
        val web_url: String?,
        val year: Int,
        val index: Int
)
