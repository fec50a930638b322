/*
 * Contract for syncing the timeline, returning the result directly or through a callback.
 */
package org.tallemex.worker.sync.event.timeline

interface TimelineSyncUtil {
    suspend fun syncTimeline(force: Boolean = false, onDone: (Boolean) -> Unit)
    suspend fun syncTimeline(force: Boolean): Boolean
}
