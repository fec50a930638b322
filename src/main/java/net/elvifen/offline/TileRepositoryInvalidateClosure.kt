/*
 * Resets each given tile with reset(true), but only if the tile is in the map and reports
 * dataPresent; all other tiles are left alone.
 */
package net.elvifen.offline

internal class TileRepositoryInvalidateClosure(val tiles: Set<Tile>) : (Map<Tile, OfflineTileData>) -> Unit {
    override operator fun invoke(tileMap: Map<Tile, OfflineTileData>) {
        for (tile in tiles) {
            if (tileMap.containsKey(tile) && tileMap[tile]?.dataPresent() ?: false) {
                tileMap[tile]?.reset(true)
            }
        }
    }
}
