/*
 * Describes one category as decoded from JSON: id and index are required, the rest are nullable,
 * and filters and subcategories hold nested models.
 */
package org.tallemex.api.model.ping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PingCategory(
    val id: String,
    val name: String?,
    val description: String?,
    @Json(name = "image_url") val imageUrl: String?,
    val color: String?,
    @Json(name = "icon_url") val iconUrl: String?,
    val filters: List<PingArea>?,
    val index: Int,
    val subcategories: List<PingSubCategory>?,
)
