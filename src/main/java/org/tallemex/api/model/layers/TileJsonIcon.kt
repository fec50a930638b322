package org.tallemex.api.model.layers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TileJsonIcon(val key: String, val url: String)
