/*
 * Holds one recorded ride: start and end times with separate zone offsets, durations, distance,
 * naming, favourite and tag state, and sync bookkeeping, from which isSynced derives the sync
 * state.
 */
package org.tallemex.model

import java.util.Date

data class Track(
    val id: String,
    val version: String?,
    val startTimeTimeZoneOffset: Int,
    val startTime: Date,
    val endTimeTimeZoneOffset: Int,
    val endTime: Date,
    val pauseDuration: Long,
    val totalDuration: Long,
    val ridingDuration: Long,
    val distance: Int,
    val startMode: String?,
    val isNotABikeTrack: Boolean?,
    val elevationGain: Int?,
    val elevationLoss: Int?,
    val humanReadableLocation: String?,
    val name: String?,
    val nameVersion: String?,
    var isFavourite: Boolean,
    val isFavouriteVersion: String?,
    val tagsVersion: String?,
    val lastChangedLocallyOn: Date?,
    val syncedOn: Date?,
    val lastSyncFailure: Date?,
    val syncAttempts: Int = 0,
    val flaggedForDeletion: Boolean = false,
    val deletedLocally: Boolean = false,
    val downloadFullDetailsLater: Boolean = false
) {
    /**
     * A track with no syncedOn is unsynced; otherwise a local change at exactly syncedOn still
     * counts as synced, while one a millisecond later does not.
     */
    fun isSynced() = syncedOn != null && (lastChangedLocallyOn == null || !lastChangedLocallyOn.after(syncedOn))
}
