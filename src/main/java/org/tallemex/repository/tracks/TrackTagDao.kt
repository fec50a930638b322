/*
 * Room access to the tag and hidden_tag tables. Reads return LiveData, Flow or plain lists, and
 * every insert replaces on conflict. Each of the two transactional methods clears rows and then
 * inserts, so the delete and the inserts commit together and observers see only the final state.
 */
package org.tallemex.repository.tracks

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import org.tallemex.model.HiddenTag
import org.tallemex.model.TrackTag
import org.tallemex.model.TrackTagWithVisibility

@Dao
abstract class TrackTagDao {
    @Query("SELECT * FROM tag")
    abstract fun getAllTags(): LiveData<List<TrackTag>>

    /**
     * The inner join drops tag rows whose track id has no matching track, so only ids of existing
     * tracks come back.
     */
    @Query(
        "SELECT track_id FROM tag " +
            "INNER JOIN track ON tag.track_id = track.id " +
            "WHERE name = :tag",
    )
    abstract fun getAllTracksWithTag(tag: String): List<String>

    @Query("DELETE FROM tag WHERE track_id = :trackId")
    abstract fun deleteByTrack(trackId: String)

    @Query("DELETE FROM tag WHERE track_id = :trackId AND name = :name")
    abstract fun deleteTag(
        trackId: String,
        name: String,
    )

    @Query("SELECT * from hidden_tag")
    abstract fun getHiddenTags(): List<HiddenTag>

    /**
     * Grouping by name yields each distinct name once, and isHidden is 1 if that name is in
     * hidden_tag. Example: tag rows a, a, b with b hidden give (a, 0) and (b, 1).
     */
    @Query(
        "select name as name, case when name in (SELECT hidden_tag.name FROM hidden_tag) " +
            "then 1 else 0 end as isHidden from tag group by name",
    )
    abstract fun getAllTagsWithVisibility(): LiveData<List<TrackTagWithVisibility>>

    /**
     * This query is ungrouped: a name used on three tracks comes back as three rows.
     */
    @Query("select * from tag")
    abstract fun getAllTagsWithVisibilityUngrouped(): Flow<List<TrackTagWithVisibility>>

    @Transaction
    open fun replaceAllForTrack(
        trackId: String,
        tags: List<TrackTag>,
    ) {
        // Deleting first means tags missing from the new list are removed rather than left behind.
        deleteByTrack(trackId)
        insertTags(tags)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTags(tags: List<TrackTag>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTag(tag: TrackTag)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun hideTag(tag: HiddenTag)

    /**
     * This changes the name on every track that carries oldName; hidden_tag rows are not updated
     * by this query.
     */
    @Query("UPDATE tag set name = :newName where name = :oldName")
    abstract fun renameTag(
        oldName: String,
        newName: String,
    )

    @Delete
    abstract fun unhideTag(tag: HiddenTag)

    @Query("DELETE FROM hidden_tag")
    abstract fun wipeHiddenTags()

    @Transaction
    open fun setHiddenTags(tags: List<HiddenTag>) {
        // Wiping first makes the hidden set exactly the given list; an empty list unhides
        // everything.
        wipeHiddenTags()
        tags.forEach { hideTag(it) }
    }
}
