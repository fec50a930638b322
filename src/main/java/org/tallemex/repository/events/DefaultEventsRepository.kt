/*
 * Serves active and archived events from the database as LiveData, and starts a background event
 * sync when either list comes back empty. Both getters share one timestamp, so syncs are throttled
 * to at most one per ten minutes across both lists. Deletion runs on a new thread and returns
 * before it finishes.
 */
package org.tallemex.repository.events

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import java.util.concurrent.TimeUnit
import org.tallemex.model.ArchivedEvent
import org.tallemex.model.EventWithBadges
import org.tallemex.repository.AppDatabase
import org.tallemex.worker.sync.event.EventSyncWorker

class DefaultEventsRepository(
        private val applicationContext: Context,
        private val appDatabase: AppDatabase
) : EventsRepository {

    private val timeoutInMillis = TimeUnit.MINUTES.toMillis(10L)
    /**
     * Zero lets the first empty list start a sync right away, because 0 plus the timeout is always
     * in the past.
     */
    private var lastUpdateTriggeredByRepo: Long = 0L

    override fun getActiveEvents(): LiveData<List<EventWithBadges>> {
        return Transformations.map(appDatabase.eventDao().getAllActive()) { list ->
            if (list.isEmpty()) {
                // This runs on every emission of an empty list, so it relies on the throttle in
                // startUpdate to avoid queueing many syncs.
                startUpdate()
            }
            list
        }
    }

    override fun getArchivedEvents(): LiveData<List<ArchivedEvent>> {
        return Transformations.map(appDatabase.eventDao().getAllArchived()) { list ->
            if (list.isEmpty()) {
                startUpdate()
            }
            list
        }
    }

    override fun deleteAllEvents() {
        // Clears active events, then archived events, then badges, on a new thread; callers are
        // not told when it finishes.
        Thread {
            appDatabase.eventDao().removeAllActiveEvents()
            appDatabase.eventDao().removeAllArchivedEvents()
            appDatabase.eventDao().removeAllBadges()
        }.start()
    }

    private fun startUpdate() {
        // Example: after a sync at t=0, an empty list at t=599999 ms returns here, while one at
        // t=600000 ms starts a new sync.
        if (lastUpdateTriggeredByRepo + timeoutInMillis > System.currentTimeMillis()) {
            return
        }
        lastUpdateTriggeredByRepo = System.currentTimeMillis()
        EventSyncWorker.startWork(applicationContext)
    }
}
