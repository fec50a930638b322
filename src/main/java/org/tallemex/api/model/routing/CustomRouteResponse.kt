/*
 * Groups a custom route's identifier, name, version strings, modification time and preview image
 * URL with its CustomRouteOptions and RoutingResponse.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class CustomRouteResponse(
    val uuid: String,
    val name: String,
    val name_version: String,
    val modification_time: Date,
    val routing: CustomRouteOptions,
    val routing_version: String,
    val version: String,
    val preview_image_url: String,
    val route: RoutingResponse
)
