/*
 * Holds one layer category entry read by Moshi; entries nest through items into a tree, and both
 * bike-sharing fields may be null.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayerCategoryItem(
    val id: String,
    val image_url: String,
    val title: String,
    val layer_category_property_value: String,
    val show_in_legend: Boolean,
    val index: Int,
    val items: List<LayerCategoryItem>,
    val bike_sharing_provider: String?,
    val bike_sharing_branding_color: String?
)
