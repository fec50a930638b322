/*
 * Holds one free area's details as read from JSON, with snake_case property names that serve
 * directly as the JSON keys.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi's generated adapter throws when a non-null property such as id, lat, active or version is
 * missing or null, and valid_until needs a Date adapter on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class FreeAreaDetail(
    val id: String,
    val name: String?,
    val description: String?,
    val geographic_area: String,
    val lat: Double,
    val lon: Double,
    val branding_color: String?,
    val branding_color_for_dark_background: String?,
    val branding_image_url: String?,
    val splash_screen_branding_image_url: String?,
    val promo_image_url: String?,
    val promo_image_bg_url: String?,
    val promo_title: String?,
    val promo_description: String?,
    val photograph_url: String?,
    val preview_image_url: String?,
    val preview_title: String?,
    val preview_description: String?,
    val geographic_area_outline_url: String?,
    val valid_until: Date?,
    val file_size: Long?,
    val active: Boolean,
    val tour_count: Int?,
    val poi_count: Int?,
    val osm_poi_count: Int?,
    val version: String,
)
