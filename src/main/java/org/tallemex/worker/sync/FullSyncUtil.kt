/*
 * Declares one suspending call whose implementations report their outcome as a Boolean.
 */
package org.tallemex.worker.sync

interface FullSyncUtil {
    /**
     * Callers must invoke this from a coroutine or another suspend function.
     */
    suspend fun startFullSync(): Boolean
}
