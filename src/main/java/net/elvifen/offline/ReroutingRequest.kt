package net.elvifen.offline

import kotlinx.serialization.Serializable

@Serializable
data class ReroutingRequest(val serialized_rerouting_request: String)
