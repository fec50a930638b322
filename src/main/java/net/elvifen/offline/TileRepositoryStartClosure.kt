/*
 * Enqueues every tile in the map whose download is not complete, each from its own launched
 * coroutine; completed tiles are skipped.
 */
package net.elvifen.offline

internal class TileRepositoryStartClosure(val queue: ActorWithMutableQueue<Tile>) : (Map<Tile, OfflineTileData>) -> Unit {
    override operator fun invoke(tileMap: Map<Tile, OfflineTileData>) {
        for (tile in tileMap) {
            val t = tile.key
            if (!tile.value.downloadComplete()) {
                Coroutines.launch {
                    queue.add(t)
                }
            }
        }
    }
}
