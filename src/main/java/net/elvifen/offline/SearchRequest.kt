/*
 * Serializable search query: text plus optional coordinates, context and result limit, with
 * defaults filling omitted fields.
 */
package net.elvifen.offline

import kotlinx.serialization.Serializable

@Serializable
data class SearchRequest(
    val q: String,
    val lat: Double = -180.0,
    val lon: Double = 0.0,
    val context_id: String? = null,
    val limit: Int = 15
)
