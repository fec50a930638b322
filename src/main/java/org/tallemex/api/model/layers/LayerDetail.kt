/*
 * Holds one layer's full description. Moshi generates its JSON adapter, and the constructor
 * parameters marked nullable are the only ones that may be missing from the input.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonClass
import org.tallemex.api.model.SearchResultItem

@JsonClass(generateAdapter = true)
data class LayerDetail(
    val id: String,
    val name: String,
    val description: String,
    val geographic_area: String?,
    val icon_url: String,
    val display_automatically: Boolean,
    val geojson: Map<String, Any>,
    val pois: List<SearchResultItem>?,
    val tours: List<SearchResultItem>?,
    val type: String,
    val version: String,
    val ttl: Long?,
    val tilejson: List<TileJsonData>?
)
