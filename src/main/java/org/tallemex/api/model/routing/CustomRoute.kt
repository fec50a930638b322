/*
 * Describes a saved route by uuid, with required routing options, an optional name, version
 * strings and a client timestamp.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CustomRoute(
        val uuid: String,
        val name: String?,
        val name_version: String?,
        val routing: CustomRouteOptions,
        val routing_version: String?,
        val version: String?,
        val client_timestamp: Date?
)
