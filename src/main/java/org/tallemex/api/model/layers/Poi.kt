/*
 * Describes one named item at a fixed latitude and longitude, read from JSON through Moshi. id,
 * name, lat, lon, type and version must be present, while every other field is nullable and may be
 * missing. Field names match the snake_case JSON keys directly.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonClass

/**
 * Moshi reads this type through a dedicated adapter class rather than by reflection, so renaming a
 * property also renames the JSON key it expects.
 */
@JsonClass(generateAdapter = true)
data class Poi(
    val id: String,
    val name: String,
    val description_short: String?,
    val description_long: String?,
    val category: String?,
    val detail_url: String?,
    val share_subject: String?,
    val share_text: String?,
    val lat: Double,
    val lon: Double,
    val icon_url: String?,
    val tail_image_url: String?,
    val image_url: String?,
    val image_copyright: String?,
    val actions: List<PoiAction>?,
    val show_at_all_zoom_levels: Boolean?,
    val ttl: Long?,
    val type: String,
    val bike_sharing_provider: String?,
    val layer_category: String?,
    val num_bikes_available: Int?,
    val num_docks_available: Int?,
    val free_bike: Boolean?,
    val allow_overloading: Boolean?,
    val version: String
)
