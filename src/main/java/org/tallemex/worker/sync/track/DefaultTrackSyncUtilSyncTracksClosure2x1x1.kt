/*
 * Syncs one already-loaded track inside a coroutine, choosing upload or download with
 * shouldUploadTrack, without starting the heatmap or widget workers.
 */
package org.tallemex.worker.sync.track

import kotlinx.coroutines.CoroutineScope
import org.tallemex.model.TrackWithFullDetails

internal class DefaultTrackSyncUtilSyncTracksClosure2x1x1(
    private val util: DefaultTrackSyncUtil,
    private val details: TrackWithFullDetails
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uploadTrack = util.shouldUploadTrack(details)
        util.syncSingleTrack(details, uploadTrack)
    }
}
