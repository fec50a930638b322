/*
 * One-string data class whose JSON key equals its property name.
 */
package org.tallemex.api.model.routing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReroutingRequest(
    val serialized_rerouting_request: String
)
