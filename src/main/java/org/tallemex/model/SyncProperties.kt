/*
 * Immutable record of a record's sync state: local change, sync and failure times, attempt count
 * and deletion flags.
 */
package org.tallemex.model

import java.util.Date

data class SyncProperties(
        val lastChangedLocallyOn: Date?,
        val syncedOn: Date?,
        val lastSyncFailure: Date?,
        val syncAttempts: Int = 0,
        val flaggedForDeletion: Boolean = false,
        val deletedLocally: Boolean = false) {

    companion object {
        @JvmStatic
        fun getEmpty(): SyncProperties {
            // The empty value has all dates null, zero attempts and both deletion flags false.
            return SyncProperties(null, null, null, 0, false)
        }
    }
}
