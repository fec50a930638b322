/*
 * Serves community event details from the local database as LiveData and schedules a background
 * sync when an entry is missing. getEventDetails watches the DAO query and calls startUpdate on a
 * null result. startUpdate uses in-memory timestamps per id, so each repository instance starts a
 * sync for an id at most once every ten minutes.
 */
package org.tallemex.repository.events.timeline.eventdetails

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import java.util.concurrent.TimeUnit

import org.tallemex.model.CommunityEventDetails
import org.tallemex.repository.AppDatabase
import org.tallemex.worker.sync.event.timeline.eventdetails.CommunityEventDetailsSyncWorker

class DefaultCommunityEventDetailsRepository(
        private val appContext: Context,
        private val appDatabase: AppDatabase,
) : CommunityEventDetailsRepository {

    private val timeoutInMillis = TimeUnit.MINUTES.toMillis(10)
    private val lastUpdateTriggeredByRepoById = mutableMapOf<String, Long>()

    override fun getEventDetails(id: String): LiveData<CommunityEventDetails?> {
        // The mapping runs on every emission, so each null emission calls startUpdate.
        return Transformations.map(appDatabase.communityEventDetailsDao().getEventDetails(id)) {
            if (it == null) {
                startUpdate(id)
            }
            it
        }
    }

    private fun startUpdate(id: String) {
        // An id never synced reads as 0, so 0 + 600000 is long past and the sync starts. A repeat
        // within ten minutes returns early.
        if ((lastUpdateTriggeredByRepoById[id] ?: 0L) + timeoutInMillis > System.currentTimeMillis()) {
            return
        }
        lastUpdateTriggeredByRepoById[id] = System.currentTimeMillis()
        CommunityEventDetailsSyncWorker.startWork(appContext, id)
    }
}
