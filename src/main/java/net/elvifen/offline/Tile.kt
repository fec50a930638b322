package net.elvifen.offline

import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * A data tile of [LAT_TILE_SIZE] x [LON_TILE_SIZE] degrees, named by its lower-left corner.
 */
@Serializable
data class Tile(val startLat: Double, val startLon: Double) {
    val endLat: Double get() = startLat + LAT_TILE_SIZE
    val endLon: Double get() = startLon + LON_TILE_SIZE

    /**
     * The part of the tile's file names that names the tile, e.g. `47.00_15.25`.
     */
    fun filenamePart(): String = String.format(Locale.US, "%.2f_%.2f", startLat, startLon)
}
