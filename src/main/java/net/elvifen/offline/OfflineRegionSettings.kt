package net.elvifen.offline

import kotlinx.serialization.Serializable

@Serializable
data class OfflineRegionSettings(
    val name: String,
    val wkt: String,
    val complete: Boolean,
    val paused: Boolean,
)
