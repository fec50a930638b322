/*
 * Holds one tour as decoded from JSON: its text, sharing text, coordinates, images, a route and
 * its points of interest, kept both as a raw GeoJSON map and as typed items. Property names match
 * the snake_case JSON keys directly.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonClass
import org.tallemex.api.model.SearchResultItem
import org.tallemex.api.model.routing.RoutingResponse

/**
 * Moshi generates this adapter at build time; a missing non-null key, such as serialized_route,
 * fails decoding, while nullable keys may be absent.
 */
@JsonClass(generateAdapter = true)
data class Tour (
    val id: String,
    val name: String,
    val description_short: String?,
    val description_long: String?,

    // sharing
    val share_subject: String,
    val share_text: String,

    val lat: Double,
    val lon: Double,
    val icon_url: String?,
    val image_url: String?,
    val preview_image_url: String?,
    val image_copyright: String?,

    val serialized_route: RoutingResponse,

    val pois_geojson: Map<String, Any>,
    val pois: List<SearchResultItem>,
    val show_at_all_zoom_levels: Boolean?,

    val distance: Int?,
    val duration: Int?,

    val is_featured: Boolean?,
    val featured_category: String?,

    val type: String,
    val version: String
)
