/*
 * Holds fifteen optional version strings, one per synced data set. Moshi reads and writes them as
 * JSON through a generated adapter whose keys match these property names exactly.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncStatus(
    val tracks_version: String?,
    val user_version: String?,
    val joined_events_version: String?,
    val timeline_version: String?,
    val settings_version: String?,
    val layers_version: String?,
    val free_areas_version: String?,
    val subscriptions_version: String?,
    val favorites_version: String?,
    val market_products_version: String?,
    val map_styles_version: String?,
    val ping_categories_version: String?,
    val ping_points_version: String?,
    val offers_version: String?,
    val custom_routes_version: String?
)
