/*
 * Tracks offline tile data in a thread-isolated map and drives per-tile downloads through an actor
 * queue with two handlers, built in init: one downloads a copy of a tile's data, and the other
 * deletes the tile's files and resets its entry. The public methods change the map and add tiles
 * to or remove them from the queue, mostly from launched coroutines. After each download or reset,
 * the constructor's callback runs on the main thread.
 */
package net.elvifen.offline

import co.touchlab.stately.collections.IsoMutableMap
import co.touchlab.stately.ensureNeverFrozen
import com.suparnatural.core.fs.FileSystem

const val BASE_URL = "https://offline-data.example/v1/"

/**
 * With an empty filesDir no slash is added, so the name is relative; with "/data" it becomes
 * "/data/search.<part>.sqlite", and mapFileName follows the same pattern.
 */
fun searchFileName(t: Tile, filesDir: String = ""): String =
    "$filesDir${if (filesDir.isEmpty()) "" else "/"}search.${t.filenamePart()}.sqlite"

fun mapFileName(t: Tile, filesDir: String = ""): String =
    "$filesDir${if (filesDir.isEmpty()) "" else "/"}map.${t.filenamePart()}.sqlite"

/**
 * Removes up to four files for the tile: the search and map databases and their .tmp siblings,
 * each unlinked only if it exists, with the unlink result logged.
 */
fun deleteFiles(t: Tile, filesDir: String = "") {
    Logging.log("Deleting files for $t")
    if (FileSystem.exists(searchFileName(t, filesDir))) {
        val res = FileSystem.unlink(searchFileName(t, filesDir))
        Logging.log("Deleted ${searchFileName(t, filesDir)}: $res")
    }
    if (FileSystem.exists(searchFileName(t, filesDir) + ".tmp")) {
        val res = FileSystem.unlink(searchFileName(t, filesDir) + ".tmp")
        Logging.log("Deleted ${searchFileName(t, filesDir)}.tmp: $res")
    }
    if (FileSystem.exists(mapFileName(t, filesDir))) {
        val res = FileSystem.unlink(mapFileName(t, filesDir))
        Logging.log("Deleted ${mapFileName(t, filesDir)}: $res")
    }
    if (FileSystem.exists(mapFileName(t, filesDir) + ".tmp")) {
        val res = FileSystem.unlink(mapFileName(t, filesDir) + ".tmp")
        Logging.log("Deleted ${mapFileName(t, filesDir)}.tmp: $res")
    }
}

class TileRepository(
    internal val filesDir: String, tiles: List<OfflineTileData>, updateCallback: (Tile) -> Unit,
    dataUrl: String,
) {
    /**
     * ensureNeverFrozen is called with no receiver inside also, so it applies to the repository
     * instance rather than to the map.
     */
    internal val tileMap = IsoMutableMap<Tile, OfflineTileData>().also {
        ensureNeverFrozen()
    }

    /**
     * ThreadLocal.get returns the callback only on the thread that ran the constructor; on any
     * other thread it returns null and the safe call skips the callback.
     */
    internal val threadLocalCallback = ThreadLocal<(Tile) -> Unit>().also {
        it.set(updateCallback)
    }

    internal var queue: ActorWithMutableQueue<Tile>

    init {
        // Local copies so the queue lambdas don't capture this
        val tileMap = tileMap
        val updateCallbackContainer = threadLocalCallback
        queue = ActorWithMutableQueue<Tile>(
            { tile ->
                var tileData = tileMap[tile]?.copy()
                if (tileData != null) {
                    val worker = Downloader(tileData, filesDir, dataUrl)
                    worker.download {
                        tileMap[tile] = tileData!!.copy()
                        Coroutines.runOnMain {
                            updateCallbackContainer.get()?.invoke(tile)
                        }
                    }
                }
            },
            { tile ->
                deleteFiles(tile, filesDir)
                tileMap[tile]?.reset()
                Coroutines.runOnMain {
                    updateCallbackContainer.get()?.invoke(tile)
                }
            },
        )
        if (!FileSystem.exists(filesDir)) {
            Logging.log("Creating $filesDir")
            FileSystem.mkdir(filesDir, true)
        }
        // Initial entries are keyed by their own tile; a later duplicate tile overwrites an
        // earlier one.
        tileMap.putAll(tiles.map { it.tile to it })
    }

    fun update(
        newTiles: Set<Tile>,
        pausedTiles: Set<Tile>,
    ) {
        // Keys are copied to a list first, so pause and delete can change the map during the loop.
        val existingTiles = tileMap.access { it.keys.toList() }
        Logging.log("existing tiles: ${existingTiles.size} new tiles ${newTiles.size}")
        // Tiles dropped from newTiles are paused if listed in pausedTiles and deleted otherwise;
        // every tile in newTiles is then passed to add, which skips completed tiles.
        existingTiles.forEach { old ->
            if (!newTiles.contains(old)) {
                if (pausedTiles.contains(old)) {
                    pause(old)
                } else {
                    delete(old)
                }
            }
        }
        newTiles.forEach { tile ->
            add(tile)
        }
    }

    fun start() {
        Logging.log("Enqueueing ${tileMap.size} entries")
        val queue = queue
        // Every key is enqueued, with no downloadComplete check, each from its own launched
        // coroutine.
        tileMap.access { map ->
            map.keys.forEach { tile ->
                Coroutines.launch {
                    queue.add(tile)
                }
            }
        }
    }

    fun delete(t: Tile) {

        val jobsRemoved = queue.remove(t)
        tileMap.remove(t)
        // Files are unlinked directly only when queue.remove reports false; the map entry is
        // dropped in both cases.
        if (!jobsRemoved) {
            deleteFiles(t, filesDir)

        }
    }

    fun add(t: Tile) {
        // A missing tile gets a fresh OfflineTileData and is queued, an existing unfinished tile
        // keeps its data and is queued again, and a completed tile returns early.
        if (!tileMap.containsKey(t) || tileMap[t]?.downloadComplete() != true) {
            if (!tileMap.containsKey(t)) {
                tileMap[t] = OfflineTileData(t)
            }
        } else {
            return
        }
        val queue = queue
        Coroutines.launch {
            queue.add(t)
        }
    }

    fun invalidate(tiles: Set<Tile>) {
        tileMap.access { map ->
            tiles.forEach { tile ->
                map[tile]?.reset()
            }
        }
    }

    fun pause(t: Tile) {
        // Only the queue is touched; the map entry and files stay, so a later add can requeue the
        // tile.
        queue.removeIfNotInProgress(t)
    }

    fun stop() {
        val queue = queue
        val tileMap = tileMap

        Coroutines.launch {
            // Keys are read inside the coroutine, and the map itself is left unchanged.
            tileMap.access { it.keys.toList() }.forEach { tile ->
                queue.remove(tile)
            }
        }
    }

    fun finishCurrentDownloadsAndStop(callback: () -> Unit) {
        val queue = this.queue

        // The callback is read back inside runOnMain and then cleared, so it is found only if that
        // code runs on the caller's thread, and it runs at most once.
        val callbackHolder = ThreadLocal<() -> Unit>().also {
            it.set(callback)
        }

        Coroutines.launch {
            queue.finishJobsAndClose()
            Coroutines.runOnMain {
                callbackHolder.get()?.invoke()
                callbackHolder.remove()
            }
        }
    }

    fun tiles(): List<OfflineTileData> {
        return tileMap.access { it.values.toList() }
    }

    fun isDownloading(): Boolean {
        return queue.hasActiveJobs()
    }


}
