/*
 * Runs a full track sync as a suspend function over a coroutine scope, or syncs one track when a
 * non-empty id is given. Unsynced local tracks are uploaded concurrently, then remote track stubs
 * are fetched and applied concurrently. Flagged tracks are then deleted, and the remote version is
 * stored. Every return path yields true, and exceptions propagate to the caller.
 */
package org.tallemex.worker.sync.track

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import timber.log.Timber

/**
 * Body of the full track sync, run inside a coroutine scope.
 */
internal class DefaultTrackSyncUtilSyncTracksClosure2(
    private val id: String?,
    private val util: DefaultTrackSyncUtil,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        if (!id.isNullOrEmpty()) {
            // Just sync a single track
            util.syncSingleTrack(id)
            return true
        }

        Timber.i("Starting track data sync.")

        val trackUploadEnabled = util.isTrackUploadEnabled()

        // upload local changes first
        val tracksForUpload = util.appDataBase.trackDao().getAllUnsynced(TrackSyncUtil.MAX_SYNC_ATTEMPTS)
        // awaitAll finishes every upload before the download starts, and it rethrows the first
        // failure, which stops the rest of the sync.
        tracksForUpload.map { scope.async(block = DefaultTrackSyncUtilSyncTracksClosure2x1x1(util, it)) }.awaitAll()

        // download updated/new track data
        val trackStubs = util.getTrackStubsFromRemote() ?: run {
            // With no remote stubs, deletion and the version update are skipped, but the heatmap
            // and widget triggers still run.
            util.triggerHeatmapDownload()
            util.triggerWidgetUpdate()
            return true
        }
        // Flagging must come before the remote jobs, because the deletion query reads the flags
        // only after those jobs finish.
        if (trackUploadEnabled) util.flagLocalTracksForDeletion()
        trackStubs.tracks.map { scope.async(block = DefaultTrackSyncUtilSyncTracksClosure2x2x1(util, it)) }.awaitAll()

        // delete flagged tracks
        val tracksForDeletion = util.appDataBase.trackDao().getAllFlaggedForDeletion()
        tracksForDeletion.map { scope.async { util.deleteTrackLocally(it.track.id) } }.awaitAll()

        // The version is stored only after every upload, apply and delete has completed without
        // throwing.
        util.internalSettings.trackVersion = trackStubs.version

        util.triggerHeatmapDownload()
        util.triggerWidgetUpdate()

        return true
    }
}
