/*
 * Holds a tile URL, an optional source layer id and an icon list.
 */
package org.tallemex.api.model.layers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TileJsonData(val url: String, val source_layer_id: String?, val icons: List<TileJsonIcon>)
