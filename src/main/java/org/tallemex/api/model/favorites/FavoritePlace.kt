/*
 * Holds one favorite place as an immutable value that Moshi converts to and from JSON; the
 * snake_case property names match the JSON keys one to one.
 */
package org.tallemex.api.model.favorites

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi resolves this type's adapter by the name FavoritePlaceJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class FavoritePlace(
    val uuid: String,
    val creation_time: Date?,
    val version: String?,
    val client_timestamp: Date?,
    val lat: Double,
    val lon: Double,
    val lat_version: String?,
    val lon_version: String?,
    val name: String?,
    val name_version: String?,
    val summary: String?,
    val summary_version: String?,
    val source_detail_url: String?,
    val source_id: String?,
    val source_id_version: String?,
    val source_type: String?,
    val distance_in_meters: Int?,
    val estimated_duration_in_seconds: Int?,
)
