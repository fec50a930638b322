/*
 * Contract for observing timeline events with their visibility, requesting a sync, changing or
 * replacing hidden groups, and recording read timeline entries from a coroutine.
 */
package org.tallemex.repository.events.timeline

import androidx.lifecycle.LiveData
import org.tallemex.model.ReadTimeLine
import org.tallemex.model.TimelineEventWithVisibility

interface TimelineEventsRepository {

    fun getTimelineEvents(): LiveData<List<TimelineEventWithVisibility>>

    fun requestUpdate()

    fun updateVisibility(visibility: Boolean, hideable_group_id: String)

    fun getHiddenIds(): List<String>

    fun setHiddenIds(hiddenIds: List<String>)

    suspend fun addReadTimeLine(readTimeLine: ReadTimeLine)
}
