/*
 * Room DAO for timeline events, their nested children, read markers and the hideable_group table
 * of hidden group ids. Visibility is stored as the presence of a group id in that table. The list
 * query left-joins the table, so hidden_id is null for events whose group is visible. The bulk
 * replace methods empty the tables and reinsert the given rows. Nested events are given their
 * parent's group id on insert.
 */
package org.tallemex.repository.events.timeline

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.tallemex.model.HiddenTimelineGroup
import org.tallemex.model.NestedTimelineEvent
import org.tallemex.model.ReadTimeLine
import org.tallemex.model.TimelineEvent
import org.tallemex.model.TimelineEventWithChildren
import org.tallemex.model.TimelineEventWithVisibility
import timber.log.Timber

@Dao
abstract class TimelineEventsDao {

    /**
     * Sticky events come first, then the newest date, then the higher internal_id as a tie-break.
     */
    @Transaction
    @Query("SELECT t.*, g.id as hidden_id FROM timeline_event t LEFT JOIN hideable_group g ON t.hideable_group_id=g.id ORDER BY t.sticky DESC, t.date DESC, t.internal_id DESC")
    abstract fun getAllTimelineEvents(): LiveData<List<TimelineEventWithVisibility>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTimeLineEvent(timelineEvent: TimelineEvent)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertNestedTimeLineEvent(timelineEvent: NestedTimelineEvent)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addReadTimeLine(timeLine: ReadTimeLine)

    /**
     * Replaces the whole timeline: both tables are emptied, then each parent is inserted followed
     * by its children. An empty list leaves both tables empty.
     */
    open fun insertAndReplaceTimelineEvents(timelineEvents: List<TimelineEventWithChildren>) {

        removeAllTimeLineEvents()
        removeAllNestedTimeLineEvents()

        timelineEvents.forEach { timelineEvent ->

            insertTimeLineEvent(timelineEvent.event)
            // A null children list is skipped. Each child's hideable_group_id is overwritten with
            // its parent's before the insert, which changes the passed-in objects.
            timelineEvent.children?.forEach { nestedTimelineEvent ->
                nestedTimelineEvent.hideable_group_id = timelineEvent.event.hideable_group_id
                insertNestedTimeLineEvent(nestedTimelineEvent)
            }
        }
    }

    @Transaction
    @Query("SELECT * FROM timeline_event WHERE id=:id")
    abstract fun getTimelineEvent(id: String): TimelineEventWithChildren?

    @Query("DELETE from timeline_event")
    abstract fun removeAllTimeLineEvents()

    @Query("DELETE from nested_timeline_event")
    abstract fun removeAllNestedTimeLineEvents()

    @Query("SELECT * FROM hideable_group")
    abstract fun getHiddenGroups(): List<HiddenTimelineGroup>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addHiddenGroup(hiddenId: HiddenTimelineGroup)

    @Delete
    abstract fun removeHiddenGroup(hiddenId: HiddenTimelineGroup)

    @Query("DELETE FROM hideable_group")
    abstract fun resetHiddenGroups()

    /**
     * True deletes the group id and false inserts it. Hiding an already hidden group replaces the
     * same row, and showing a group that is not hidden deletes nothing.
     */
    open fun updateVisibility(visibility: Boolean, group_id: String) {
        Timber.d("Setting visibility of $group_id to $visibility")
        if (visibility) {
            removeHiddenGroup(HiddenTimelineGroup(id = group_id))
        } else {
            addHiddenGroup(HiddenTimelineGroup(id = group_id))
        }

    }

    /**
     * Empties the table first, then inserts each id; a repeated id collapses into one row through
     * REPLACE.
     */
    open fun replaceHiddenGroups(groups: List<HiddenTimelineGroup>) {
        resetHiddenGroups()
        groups.forEach { addHiddenGroup(it) }
    }
}
