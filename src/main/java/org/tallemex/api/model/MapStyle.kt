/*
 * Describes one map style: style URL, optional terrain URL and display texts, premium flag and
 * integer index.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapStyle(
    val id: String,
    val style_url: String,
    val terrain_url: String?,
    val name: String?,
    val description: String?,
    val image_url: String?,
    val is_premium: Boolean,
    val index: Int,
)
