/*
 * Holds one search result read from JSON, with a required type, position and id, plus optional
 * display, routing and bike-sharing fields.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter maps JSON keys to these property names as written, so the keys are
 * snake_case. A missing or null type, lat, lon or id makes parsing fail, while absent optional
 * fields become null.
 */
@JsonClass(generateAdapter = true)
data class SearchResultItem(
  val name: String?,
  val summary: String?,
  val type: String,
  val lat: Double,
  val lon: Double,
  val id: String,
  val icon_url: String?,
  val detail_url: String?,
  val show_at_all_zoom_levels: Boolean?,
  val distance: Int?,
  val duration: Int?,
  val is_featured: Boolean?,
  val featured_category: String?,
  val preview_image_url: String?,
  val ttl: Long?,
  val bike_sharing_provider: String?,
  val layer_category: String?,
  val num_bikes_available: Int?,
  val num_docks_available: Int?,
  val free_bike: Boolean?,
  val allow_overloading: Boolean?,
  val version: String?
)
