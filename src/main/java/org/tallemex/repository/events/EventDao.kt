/*
 * Room DAO for events and their badges, where one event table holds both active and archived rows
 * split by an archived flag. Both list queries put locked events first, then order by start date.
 * The replace helpers delete the affected rows and reinsert the given set. Inserting an event with
 * badges replaces that event's badges rather than adding to them.
 */
package org.tallemex.repository.events

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.tallemex.model.ArchivedEvent
import org.tallemex.model.Badge
import org.tallemex.model.Event
import org.tallemex.model.EventWithBadges

@Dao
abstract class EventDao {

    @Query("SELECT * FROM event WHERE archived=0 ORDER BY locked DESC, start_date ASC")
    abstract fun getAllActive(): LiveData<List<EventWithBadges>>

    @Query("SELECT * FROM event WHERE archived=1 ORDER BY locked DESC, start_date ASC")
    abstract fun getAllArchived(): LiveData<List<ArchivedEvent>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEvent(event: Event)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEvent(event: ArchivedEvent)

    /**
     * Old badges for this event id are deleted first, so re-inserting an event leaves only the
     * given badges.
     */
    fun insertEvent(event: EventWithBadges) {
        insertEvent(event.event)
        removeBadges(event.event.id)
        insertBadges(event.badges)
    }

    /**
     * Clears every badge, including any that belong to archived events, then the active rows, then
     * reinserts. An empty list leaves no active events.
     */
    fun insertAndReplaceEvents(events: List<EventWithBadges>) {
        removeAllBadges()
        removeAllActiveEvents()
        events.forEach { insertEvent(it) }
    }

    /**
     * Leaves badges and active rows alone; an empty list just empties the archive.
     */
    fun insertAndReplaceArchivedEvents(events: List<ArchivedEvent>) {
        removeAllArchivedEvents()
        events.forEach { insertEvent(it) }
    }

    @Query("DELETE from event WHERE archived=1")
    abstract fun removeAllArchivedEvents()

    @Query("DELETE from event WHERE archived=0")
    abstract fun removeAllActiveEvents()

    /**
     * Uses the default conflict strategy, unlike the REPLACE inserts above.
     */
    @Insert
    abstract fun insertBadges(badges: List<Badge>)

    @Query("DELETE FROM badge WHERE event_id=:eventId")
    abstract fun removeBadges(eventId: String)

    @Query("DELETE FROM badge")
    abstract fun removeAllBadges()

}
