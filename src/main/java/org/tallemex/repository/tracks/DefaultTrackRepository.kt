/*
 * Keeps tracks and their tags in the local Room database and hands them out as LiveData or Flow,
 * while queueing WorkManager jobs that sync tracks and refresh the widget. Most writes first
 * change the database through the track or tag DAO, then start TrackSyncWorker for the affected
 * track. Track-level writes also schedule a widget update. Some writes run on a new thread and
 * return at once; the suspend ones run in the caller's coroutine. Reads of a single track and the
 * plausibilization request also start sync or worker chains as a side effect.
 */
package org.tallemex.repository.tracks

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import java.util.Date
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import org.tallemex.model.HiddenTag
import org.tallemex.model.Track
import org.tallemex.model.TrackTag
import org.tallemex.model.TrackTagWithVisibility
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.model.TrackWithTags
import org.tallemex.repository.AppDatabase
import org.tallemex.worker.PushLastTrackToWidgetWorker
import org.tallemex.worker.TrackPlausibilizationWorker
import org.tallemex.worker.sync.ping.PingPointSyncWorker
import org.tallemex.worker.sync.track.TrackSyncWorker

class DefaultTrackRepository(
        private val context: Context,
        private val database: AppDatabase
): TrackRepository {

    private val trackDao = database.trackDao()
    private val tagDao = database.tagDao()

    private fun requestFullSync() {
        TrackSyncWorker.startWork(context)
    }

    /**
     * Every call starts a sync without a track id, even when the caller only observes. A null
     * limit picks the DAO query that has no limit argument.
     */
    override fun findAllWithTags(limit: Int?): LiveData<List<TrackWithTags>> {
        requestFullSync()

        return limit?.let {
            trackDao.getAllWithTagsNotMarkedForDeletion(it)
        } ?: trackDao.getAllWithTagsNotMarkedForDeletion()
    }

    override fun getTracks(): LiveData<List<Track>> = trackDao.getAllNotMarkedForDeletion()

    override fun getFavoriteTracks(): LiveData<List<Track>> = trackDao.getAllFavoritesNotMarkedForDeletion()

    override fun getFavoriteTracksCount(): LiveData<Int> = trackDao.getFavoritesCountNotMarkedForDeletion()

    override fun getTracksBetweenDates(
        firstDate: Date,
        scdDate: Date
    ): LiveData<List<Track>> = trackDao.getAllWithinDates(firstDate, scdDate)

    /**
     * The flag is created fresh on each call, so each returned LiveData starts at most one sync
     * for its track.
     */
    override fun getTrack(id: String): LiveData<TrackWithFullDetails?> {

        // sync the track once if its full details have not been downloaded yet
        var didNotFetchFromRemote = true

        return trackDao.getWithPointsNotMarkedForDeletion(id).map {
            // For example, if the first emission has version == null, one sync is started. Later
            // emissions, even with version still null, pass through unchanged, because the flag is
            // now false.
            if (it != null && (it.track.downloadFullDetailsLater || it.track.version == null) && didNotFetchFromRemote) {
                didNotFetchFromRemote = false
                syncTrack(id)
            }
            it
        }.distinctUntilChanged()
    }

    /**
     * MAX_SYNC_ATTEMPTS (5) is passed to the DAO query as its attempts argument.
     */
    override suspend fun getTracksEligibleForUpload(): List<TrackWithFullDetails> {
        return trackDao.getAllUnsynced(MAX_SYNC_ATTEMPTS)
    }

    /**
     * Returns as soon as the thread starts, so the insert may not be finished when the caller
     * continues.
     */
    override fun setTrack(track: Track) = doInBackground {
        trackDao.insert(track)
        scheduleWidgetUpdate()
    }

    override fun setFullTrack(trackWithFullDetails: TrackWithFullDetails) = doInBackground {
        trackDao.updateTrackWithSegments(trackWithFullDetails)
        tagDao.replaceAllForTrack(trackWithFullDetails.track.id, trackWithFullDetails.tags)
        scheduleWidgetUpdate()
    }

    /**
     * Marks the track locally, then pushes the change through a track sync, a ping point sync and
     * a widget refresh.
     */
    override suspend fun setTrackDeletedLocally(trackId: String) {
        database.trackDao().setTrackDeletedLocally(trackId)
        syncTrack(trackId)

        PingPointSyncWorker.startWork(context)
        scheduleWidgetUpdate()
    }

    override suspend fun setFavorite(trackId: String, isFavorite: Boolean) {
        database.trackDao().setFavorite(trackId, isFavorite)
        syncTrack(trackId)
    }

    override suspend fun renameTrack(trackId: String, name: String) {
        database.trackDao().setName(trackId, name)
        syncTrack(trackId)
    }

    /**
     * REPLACE means a second request for the same track replaces the unique chain already queued
     * under this name. TrackSyncWorker runs only after the plausibilization worker in the chain.
     */
    override fun requestTrackPlausibilization(trackId: String): Flow<Boolean?> =
        WorkManager.getInstance(context.applicationContext)
                .beginUniqueWork(
                        "WORKER_TRACK_PLAUSIBILIZATION" + trackId,
                        ExistingWorkPolicy.REPLACE,
                        TrackPlausibilizationWorker.getOneTimeWorkRequest(trackId)
                )
                .then(TrackSyncWorker.getOneTimeWorkRequest(trackId))
                .enqueue()
                .let {

                    // This name must match the unique work name built above, or the flow will
                    // observe no work. Here it is written as a template, there as a concatenation.
                    val inLiveData = WorkManager.getInstance(context.applicationContext)
                        .getWorkInfosForUniqueWorkLiveData("WORKER_TRACK_PLAUSIBILIZATION$trackId")

                    // Converts the work info LiveData into the Flow<Boolean?> result. Mapping runs
                    // on Dispatchers.Default, and consecutive equal values are dropped.
                    DefaultTrackRepositoryRequestTrackPlausibilizationInlinedMapClosure(inLiveData.asFlow())
                    .flowOn(Dispatchers.Default)
                    .distinctUntilChanged()
                }

    /**
     * Unlike adding or deleting a single tag, this calls no flagTrackForSync before the sync.
     */
    override fun replaceAllTagsForTrack(trackId: String, tags: List<TrackTag>) {
        doInBackground {
            tagDao.replaceAllForTrack(trackId, tags)
            syncTrack(trackId)
        }
    }

    override fun addNewTrackTag(newTag: TrackTag) {
        doInBackground {

            // make the tag visible again in case it was hidden
            tagDao.unhideTag(HiddenTag(newTag.name, newTag.source))

            tagDao.insertTag(newTag)
            trackDao.flagTrackForSync(newTag.trackId)
            syncTrack(newTag.trackId)
        }
    }

    override fun deleteTrackTag(tag: TrackTag) {
        doInBackground {
            tagDao.deleteTag(tag.trackId, tag.name)
            trackDao.flagTrackForSync(tag.trackId)
            syncTrack(tag.trackId)
        }
    }

    override fun getAllTags(): LiveData<List<TrackTag>> = tagDao.getAllTags()

    /**
     * Returns the current track's tags followed by one entry for each tag name that survives the
     * two filters, with isSet set to false. For example, if the filters leave C from track 2, C
     * from track 3 and D, the result adds C from track 2 and D. groupBy keeps the first element of
     * each name in list order.
     */
    override fun getAllTags(trackId: String): Flow<List<TrackTagWithVisibility>> {

        return tagDao
            .getAllTagsWithVisibilityUngrouped()
            .map { tagsList ->
                //All the tags that actually belong to the current track
                val currentTrackTags = tagsList.filter { it.tag.trackId == trackId }.toMutableList()
                // These names go into the second filter, which receives the current track's tag
                // names.
                val currentTrackTagNames = currentTrackTags.map { it.tag.name }

                //Tags of other tracks, the first one of every name, marked as not synced
                val otherTags = tagsList
                    .asSequence()
                    .filter(DefaultTrackRepositoryGetAllTagsOtherTagsClosure1x1)
                    .filter(DefaultTrackRepositoryGetAllTagsOtherTagsClosure1x2(currentTrackTagNames))
                    .groupBy {
                        otherTrackTag: TrackTagWithVisibility -> otherTrackTag.tag.name
                    }
                    .map { nameAndList -> nameAndList.value.firstOrNull() }
                    .filterNotNull()
                    .map { firstVisibility ->
                        firstVisibility.copy(tag = firstVisibility.tag.copy(isSet = false))
                    }.toList()

                currentTrackTags.addAll(otherTags)
                currentTrackTags
            }
            .flowOn(Dispatchers.Default)
    }

    override fun findOldestTrack(): LiveData<TrackWithTags> = database.trackDao().getOldestTrackNotMarkedForDeletion()

    override suspend fun findLatestTrack(): TrackWithTags? = database.trackDao().getLatestTrackNotMarkedForDeletionOnce()

    override fun deleteAllSyncedTracks() {
        // Each call creates its own single-thread executor. Flagging completes before the flagged
        // list is read.
        Executors.newSingleThreadExecutor().execute {

            // flag all synced tracks for deletion, then delete every flagged track
            database.trackDao().flagAllSyncedTracksForDeletion()

            database.trackDao().getAllFlaggedForDeletion().forEach {
                // Each track is removed with a separate deleteFullTrack call.
                database.trackDao().deleteFullTrack(it.track.id)
            }
        }
    }

    /**
     * Deletes every track from getAllSync on a new thread and starts no sync.
     */
    override fun deleteAllTracks() {
        Thread {
            database.trackDao().getAllSync().forEach {
                database.trackDao().deleteFullTrack(it.id)
            }
        }.start()
    }

    /**
     * Each call starts its own thread, so there is no ordering between the work of two calls.
     */
    private fun doInBackground(runnable: Runnable) = Thread(runnable).start()

    /**
     * A null id is accepted. requestFullSync uses the startWork overload that takes no id.
     */
    private fun syncTrack(id: String?) = TrackSyncWorker.startWork(context, id)

    private fun scheduleWidgetUpdate() = PushLastTrackToWidgetWorker.start(context)

    companion object {
        const val MAX_SYNC_ATTEMPTS = 5
    }
}
