/*
 * Keeps locally stored tracks in step with a remote web service and writes the results back into
 * the local database. syncTracks moves the work onto the IO dispatcher, and the single-track path
 * loads a track, chooses upload or download with shouldUploadTrack, syncs it, then schedules the
 * heatmap and widget workers. A per-track sync either deletes the track (remotely, then locally)
 * or exchanges it with the server. It then checks that the user-editable fields did not change
 * during the network call, and stores the server copy together with sync bookkeeping. Remote
 * failures are caught and turned into null or false rather than thrown.
 */
package org.tallemex.worker.sync.track

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.api.WebService
import org.tallemex.converter.api.ApiTrackToFullTrackConverter
import org.tallemex.converter.api.FullTrackToApiTrackConverter
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.worker.PushLastTrackToWidgetWorker
import org.tallemex.worker.sync.heatmap.HeatmapSyncWorker
import timber.log.Timber

class DefaultTrackSyncUtil(
    private val applicationContext: Context,
    internal val appDataBase: AppDatabase,
    private val webService: WebService,
    private val toApiConverter: FullTrackToApiTrackConverter,
    private val fromApiConverter: ApiTrackToFullTrackConverter,
    private val settings: SettingsRepository,
    internal val internalSettings: InternalSettingsRepository
) : TrackSyncUtil {

    /**
     * Runs on Dispatchers.IO because the Retrofit calls below use blocking execute().
     */
    override suspend fun syncTracks(id: String?): Boolean =
        withContext(Dispatchers.IO, DefaultTrackSyncUtilSyncTracksClosure2(id, this))

    /**
     * When no local track has this id, nothing is synced and neither worker is started.
     */
    internal suspend fun syncSingleTrack(id: String) {
        val trackDao = appDataBase.trackDao()
        val trackWithDetails = trackDao.getWithPoints(id)
        if (trackWithDetails != null) {
            val uploadTrack = shouldUploadTrack(trackWithDetails)
            syncSingleTrack(trackWithDetails, uploadTrack)
            triggerHeatmapDownload()
            triggerWidgetUpdate()
        }
    }

    /**
     * Example: with upload consent off, a track whose syncedOn is set still returns true, while a
     * never-synced track returns false and is only downloaded.
     */
    internal fun shouldUploadTrack(track: TrackWithFullDetails): Boolean {
        // even if we're not uploading anymore, tracks that were synced before are still uploaded
        return isTrackUploadEnabled() || (track.track.syncedOn != null)
    }

    internal suspend fun syncSingleTrack(
        track: TrackWithFullDetails,
        upload: Boolean
    ) {
        Timber.d("Syncing track ${track.track.id}...")

        // When upload is false the remote delete is skipped by short-circuit and the row goes at
        // once. Otherwise the local row is kept if the remote delete throws, so a later sync
        // retries it.
        if (track.track.deletedLocally) {
            Timber.d("Track ${track.track.id} was deleted locally.")
            // only delete remotely if uploading is enabled for this track
            if (!upload || deleteTrackRemotely(track.track.id)) {
                Timber.d("Track ${track.track.id} was deleted remotely or upload is disabled.")
                deleteTrackLocally(track.track.id)
            } else {
                Timber.d("Failed to delete ${track.track.id} remotely.")
            }
            return
        }

        // Null means the call threw, or the response had no body or no data.
        val uploadResponse = if (upload) uploadFullTrack(track) else downloadTrack(track.track.id)
        val wasSuccessful = uploadResponse != null

        // On failure this falls back to the local copy, so the failure bookkeeping below is still
        // written onto it.
        val trackWithDetailsFromServer = uploadResponse ?: track

        // if we're uploading, we won't download, so we're trying to detect changes that we arguably shouldn't have made
        // since we know that we started unmodified, we know that we have to reset it after the upload
        val changesAtStart = ChangeableTrackFields(track)
        // Re-reads the row after the network call and compares it with the snapshot of the
        // passed-in track; it is null if the row has disappeared meanwhile.
        val changesAtEnd = appDataBase.trackDao().getTrackWithFullDetails(track.track.id)?.let { ChangeableTrackFields(it) }
        // Only checked in upload mode. Returning here leaves the stored sync fields untouched, so
        // the track is picked up again on a later sync.
        if (upload && wasTrackChangedLocally(changesAtStart, changesAtEnd)) {
            Timber.w(
                "The local version of track ${track.track.id} was changed since we started to sync; " +
                    "changes from remote will be discarded."
            )
            Timber.d("Track ${track.track.id} was: $changesAtStart, is: $changesAtEnd")
            return
        }

        Timber.d("Synced track ${track.track.id} successfully: $wasSuccessful")
        // this is downloaded from the server or the last local version
        val finalTrack = trackWithDetailsFromServer.copy(
            track = trackWithDetailsFromServer.track.copy(
                lastChangedLocallyOn = null,
                syncedOn = if (wasSuccessful) Date() else null,
                lastSyncFailure = if (wasSuccessful) null else Date(),
                syncAttempts = if (wasSuccessful) 0 else trackWithDetailsFromServer.track.syncAttempts + 1,
                downloadFullDetailsLater = false
            )
        )
        // Passes false so the track is updated together with its segments rather than inserted as
        // a bare row.
        persistTrackLocally(finalTrack, false)
    }

    /**
     * Snapshot of the fields a user can edit; data-class equality is what wasTrackChangedLocally
     * compares.
     */
    data class ChangeableTrackFields(
        val deletedLocally: Boolean,
        val name: String?,
        val favorite: Boolean,
        val tags: Set<String>
    ) {
        /**
         * Each tag is flattened to its name followed by its source, and kept in a set, so tag
         * order and duplicates do not count as changes.
         */
        constructor(track: TrackWithFullDetails) : this(
            track.track.deletedLocally,
            track.track.name,
            track.track.isFavourite,
            track.tags.map { it.name + it.source }.toSet()
        )
    }

    /**
     * A null after-snapshot, meaning the row is gone, counts as unchanged.
     */
    private fun wasTrackChangedLocally(
        before: ChangeableTrackFields,
        after: ChangeableTrackFields?
    ): Boolean = before != after && after != null

    internal fun getTrackStubsFromRemote(): TrackStubs? {
        try {
            // A null body returns null directly. A non-empty errors list is thrown so that it
            // shares the catch path, which also reports it to Crashlytics.
            val response = webService.getTracks().execute().body() ?: return null
            if (response.errors.isNotEmpty()) {
                throw Exception(response.errors.first().message)
            }
            // Missing data yields an empty stub list rather than null.
            return TrackStubs(response.version, response.data?.map { fromApiConverter.convert(it) }?.toList() ?: emptyList())
        } catch (e: Exception) {
            Timber.d(e, "Failed to download track stubs.")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    internal fun flagLocalTracksForDeletion() {
        appDataBase.trackDao().flagAllSyncedTracksForDeletion()
    }

    /**
     * With stub true (the default), only the track row is inserted; with false, the track is
     * updated with its segments. Both paths replace the track's tags.
     */
    internal fun persistTrackLocally(fullTrack: TrackWithFullDetails, stub: Boolean = true) {
        if (stub) {
            appDataBase.trackDao().insert(fullTrack.track)
            appDataBase.tagDao().replaceAllForTrack(fullTrack.track.id, fullTrack.tags)
        } else {
            appDataBase.trackDao().updateTrackWithSegments(fullTrack)
            appDataBase.tagDao().replaceAllForTrack(fullTrack.track.id, fullTrack.tags)
        }
    }

    private fun uploadFullTrack(fullTrack: TrackWithFullDetails): TrackWithFullDetails? {
        return try {
            // Sends the converted local track and converts the server's returned data back. Any
            // exception, null body or null data gives null.
            webService.uploadTrack(toApiConverter.convert(fullTrack))
                .execute()
                .body()
                ?.let { response -> response.data?.let { fromApiConverter.convert(it) } }
        } catch (e: Exception) {
            Timber.d(e, "Uploading track failed.")
            null
        }
    }

    private fun downloadTrack(id: String): TrackWithFullDetails? {
        return try {
            // Any exception, null body or null data gives null.
            webService.getTrack(id).execute().body()?.let { response ->
                response.data?.let { fromApiConverter.convert(it) }
            }
        } catch (e: Exception) {
            Timber.d(e, "Getting track failed.")
            null
        }
    }

    private fun deleteTrackRemotely(trackId: String): Boolean {
        return try {
            // Counts as success whenever execute() returns without throwing, whatever the response
            // contains.
            webService.deleteTrack(trackId).execute()
            true
        } catch (e: Exception) {
            Timber.d(e, "Failed to delete track remotely.")
            false
        }
    }

    internal fun deleteTrackLocally(trackId: String) {
        appDataBase.trackDao().deleteFullTrack(trackId)
    }

    internal fun isTrackUploadEnabled(): Boolean {
        return settings.hasAgreedToTrackUpload()
    }

    internal fun triggerHeatmapDownload() {
        Timber.d("Heatmap download was triggered by sync.")
        // Schedules work only; the heatmap sync runs in its own worker.
        HeatmapSyncWorker.startWork(applicationContext)
    }

    internal fun triggerWidgetUpdate() {
        PushLastTrackToWidgetWorker.start(applicationContext)
    }
}
