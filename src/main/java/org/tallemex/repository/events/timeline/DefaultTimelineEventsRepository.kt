/*
 * Exposes timeline events straight from the database and passes visibility changes, hidden-group
 * lists and read markers to the timeline DAO. It never starts a timeline sync by itself; callers
 * ask for one through requestUpdate. Visibility and hidden-group writes run on new threads and
 * return at once. A visibility change also starts a settings sync, but only after its database
 * write.
 */
package org.tallemex.repository.events.timeline

import android.content.Context
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.model.HiddenTimelineGroup
import org.tallemex.model.ReadTimeLine
import org.tallemex.model.TimelineEventWithVisibility
import org.tallemex.repository.AppDatabase
import org.tallemex.worker.sync.event.timeline.TimelineSyncWorker
import org.tallemex.worker.sync.settings.SettingsSyncWorker

class DefaultTimelineEventsRepository(
        private val context: Context,
        private val appDatabase: AppDatabase) : TimelineEventsRepository {

    /**
     * The same LiveData from the DAO, with no transformation and no automatic sync on an empty
     * list.
     */
    override fun getTimelineEvents(): LiveData<List<TimelineEventWithVisibility>> {
        return appDatabase.timelineEventsDao().getAllTimelineEvents()
    }


    private fun startUpdate() {
        TimelineSyncWorker.startWork(context)
    }

    override fun requestUpdate() {
        startUpdate()
    }

    override fun updateVisibility(visibility: Boolean, hideable_group_id: String) {
        Thread {
            appDatabase.timelineEventsDao().updateVisibility(visibility, hideable_group_id)
            // send a sync to server
            SettingsSyncWorker.startWork(context)
        }.start()
    }

    /**
     * Runs the query on the calling thread and returns only the group ids.
     */
    override fun getHiddenIds(): List<String> {
        return appDatabase.timelineEventsDao().getHiddenGroups().map { it.id }
    }

    /**
     * Replaces the whole hidden set in the background; an empty list makes every group visible.
     */
    override fun setHiddenIds(hiddenIds: List<String>) {
        Thread {
            appDatabase.timelineEventsDao().replaceHiddenGroups(hiddenIds.map { HiddenTimelineGroup(it) })
        }.start()
    }

    /**
     * Moves the insert to the IO dispatcher, so callers may suspend here from the main thread.
     */
    override suspend fun addReadTimeLine(readTimeLine: ReadTimeLine) {
        withContext(Dispatchers.IO) {
            appDatabase.timelineEventsDao().addReadTimeLine(readTimeLine)
        }
    }
}
