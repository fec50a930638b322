/*
 * Returns the map's keys copied into a new list, so callers can loop over them while the map
 * changes.
 */
package net.elvifen.offline

internal object TileRepositoryUpdateExistingTilesClosure : (Map<Tile, OfflineTileData>) -> List<Tile> {
    override operator fun invoke(tileMap: Map<Tile, OfflineTileData>): List<Tile> {
        return tileMap.keys.toList()
    }
}
