package org.tallemex.ui.community.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import org.tallemex.model.TimelineEvent
import org.tallemex.repository.AppDatabase
import org.tallemex.worker.sync.event.timeline.TimelineSyncUtil

/** Finds a timeline item by its id, downloading the timeline first when the item is not stored yet. */
class CommunityDownloadViewModel(
    private val database: AppDatabase,
    private val timelineSyncUtil: TimelineSyncUtil
) : ViewModel() {

    fun getTimelineEvent(id: String): LiveData<TimelineEvent?> = liveData(Dispatchers.IO) {
        val dao = database.timelineEventsDao()
        val stored = dao.getTimelineEvent(id)
        if (stored == null) {
            timelineSyncUtil.syncTimeline(true)
        }
        emit((stored ?: dao.getTimelineEvent(id))?.event)
    }
}
