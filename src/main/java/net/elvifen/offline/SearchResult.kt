/*
 * Serializable search hit with display text, type, coordinate, id and icon_url.
 */
package net.elvifen.offline

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any is missing.
 */
@Serializable
data class SearchResult(
    val name: String,
    val summary: String,
    val type: String,
    val lat: Double,
    val lon: Double,
    val id: String,
    val icon_url: String
)
