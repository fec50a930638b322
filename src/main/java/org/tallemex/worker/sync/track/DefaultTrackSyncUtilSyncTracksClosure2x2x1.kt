/*
 * Marks one track taken from a remote stub list as freshly synced and stores it as a stub row with
 * its tags but without segments. It compares the stub's version with the stored sync status to
 * decide whether full details still need downloading.
 */
package org.tallemex.worker.sync.track

import java.util.Date
import kotlinx.coroutines.CoroutineScope
import org.tallemex.model.TrackWithFullDetails

internal class DefaultTrackSyncUtilSyncTracksClosure2x2x1(
    private val util: DefaultTrackSyncUtil,
    private val details: TrackWithFullDetails
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null when the track is not stored locally yet, which makes downloadFullDetailsLater
        // true. Example: stored version 3 and stub version 4 gives true; equal versions with the
        // stored flag false gives false.
        val change = util.appDataBase.trackDao().getSyncStatus(details.track.id)
        val finalTrack = details.copy(
            track = details.track.copy(
                lastChangedLocallyOn = null,
                syncedOn = Date(),
                lastSyncFailure = null,
                syncAttempts = 0,
                // ensure that we download this track if the version has changed
                downloadFullDetailsLater = details.track.version != change?.version ||
                    change == null ||
                    change.downloadFullDetailsLater
            )
        )
        // we don't want to persist the segments
        util.persistTrackLocally(finalTrack, true)
    }
}
