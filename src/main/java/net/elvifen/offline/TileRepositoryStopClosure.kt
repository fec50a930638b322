/*
 * Closes the tile queue and then disposes the isolated tile map; the coroutine scope it receives
 * is never used.
 */
package net.elvifen.offline

import co.touchlab.stately.collections.IsoMutableMap
import kotlinx.coroutines.CoroutineScope

internal class TileRepositoryStopClosure(val queue: ActorWithMutableQueue<Tile>,
                                         val tileMap: IsoMutableMap<Tile, OfflineTileData>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        queue.close()
        tileMap.dispose()
    }
}
