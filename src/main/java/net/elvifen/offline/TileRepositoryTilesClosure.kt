/*
 * Returns the map's values as a new list, so later changes to the map do not alter it.
 */
package net.elvifen.offline

internal object TileRepositoryTilesClosure : (Map<Tile, OfflineTileData>) -> List<OfflineTileData> {
    override operator fun invoke(tileMap: Map<Tile, OfflineTileData>): List<OfflineTileData> {
        return tileMap.values.toList()
    }
}
