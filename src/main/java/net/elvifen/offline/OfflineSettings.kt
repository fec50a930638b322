package net.elvifen.offline

import kotlinx.serialization.Serializable

/**
 * What the offline manager keeps between runs: its regions and the state of their tiles.
 */
@Serializable
data class OfflineSettings(
    val regions: MutableMap<String, OfflineRegionSettings> = mutableMapOf(),
    val tiles: MutableList<OfflineTileData> = mutableListOf(),
)
