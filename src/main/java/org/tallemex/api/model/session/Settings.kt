/*
 * Holds a session's settings as Moshi reads and writes them in JSON. Every field is nullable, so a
 * key missing from the JSON leaves its field null. Seven of the values have a matching string
 * field ending in "_version".
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    val hidden_tags: List<String>?,
    val hidden_tags_version: String?,
    val statistics_order: List<String>?,
    val statistics_order_version: String?,
    val profile_elements_order: List<String>?,
    val profile_elements_order_version: String?,
    val hidden_timeline_group_ids: List<String>?,
    val hidden_timeline_group_ids_version: String?,
    val community_radius: Int?,
    val community_radius_version: String?,
    val freemium_lat: Double?,
    val freemium_lat_version: String?,
    val freemium_lon: Double?,
    val freemium_lon_version: String?,
    val email: String?,
    val version: String?,
    val freemium_area_resets_left: Int?
)
