/*
 * Room access to the communityeventdetails table: one write that stores a whole
 * CommunityEventDetails object, and one observable read by uuid.
 */
package org.tallemex.repository.events.timeline.eventdetails

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import org.tallemex.model.CommunityEventDetails

/**
 * A data access object for community event details.
 */
@Dao
abstract class CommunityEventDetailsDao {

    /**
     * With REPLACE, inserting details whose key matches an existing row overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEventDetails(eventDetails: CommunityEventDetails)

    /**
     * The LiveData emits null while no row matches the id, and emits again whenever the table
     * changes.
     */
    @Query("SELECT * FROM communityeventdetails WHERE uuid = :id")
    abstract fun getEventDetails(id: String): LiveData<CommunityEventDetails?>
}
