/*
 * Holds a layer's summary fields, and @JsonClass(generateAdapter = true) has Moshi supply the JSON
 * adapter that reads and writes it.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayerSummary (
        val id: String,
        val name: String,
        val description: String?,
        val geographic_area: String?,
        val icon_url: String,
        val display_automatically: Boolean,
        val type: String,
        val detail_url: String?,
        val version: String,
        val layer_category_items: List<LayerCategoryItem>?,
        val ttl: Long?,
        val min_zoom: Float?
)
