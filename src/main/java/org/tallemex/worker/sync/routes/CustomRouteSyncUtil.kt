package org.tallemex.worker.sync.routes

/**
 * Both members suspend, so callers need a coroutine or suspend function.
 */
interface CustomRouteSyncUtil {
    suspend fun sync(uuid: String): Boolean

    suspend fun sync(): Boolean
}
