/*
 * Describes one action of a Poi; only title is required.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PoiAction(
    val title: String,
    val icon_url: String?,
    val web_url: String?,
    val external_url: String?,
    val branding_color: String?
)
