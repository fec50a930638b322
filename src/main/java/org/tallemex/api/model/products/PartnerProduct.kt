/*
 * Holds one partner product entry read from JSON, where id, use_dark_background_style and index
 * are required and the rest may be null.
 */
package org.tallemex.api.model.products

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnerProduct(
    val id: String,
    val title: String?,
    val background_url: String?,
    val logo_url: String?,
    val url: String?,
    val use_dark_background_style: Boolean,
    val geographic_area: String?,
    val index: Int,
    val version: String?
)
