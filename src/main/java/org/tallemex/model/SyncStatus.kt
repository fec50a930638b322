/*
 * Immutable sync snapshot with a nullable version string; any date may be null, and each flag
 * defaults to false.
 */
package org.tallemex.model

import java.util.Date

data class SyncStatus(
        val version: String?,
        val syncedOn: Date?,
        val lastSyncFailure: Date?,
        val syncAttempts: Int = 0,
        val flaggedForDeletion: Boolean = false,
        val deletedLocally: Boolean = false,
        val downloadFullDetailsLater: Boolean = false)
