/*
 * Implements TagRepository over the Room database's tag DAO. Reads return straight from the DAO,
 * while hideTag, unhideTag and renameTag each start a new thread and return at once, so callers
 * get no signal of when the write finished or whether it failed; getHiddenTags and setHiddenTags
 * run on the caller's thread.
 */
package org.tallemex.repository.tracks

import androidx.lifecycle.LiveData
import org.tallemex.model.HiddenTag
import org.tallemex.model.TrackTagWithVisibility
import org.tallemex.repository.AppDatabase

class DefaultTagRepository(private val database: AppDatabase) : TagRepository {
    override fun getAllTags(): LiveData<List<TrackTagWithVisibility>> {
        return database.tagDao().getAllTagsWithVisibility()
    }

    override fun hideTag(tag: HiddenTag) {
        Thread {
            database.tagDao().hideTag(tag)
        }.start()
    }

    override fun unhideTag(tag: HiddenTag) {
        Thread {
            database.tagDao().unhideTag(tag)
        }.start()
    }

    /**
     * Track ids are fetched before the rename because afterwards no tag carries the old name; each
     * of those tracks then gets a fresh lastLocalChange.
     */
    override fun renameTag(oldName: String, newName: String) {
        Thread {
            val trackIds = database.tagDao().getAllTracksWithTag(oldName)
            database.tagDao().renameTag(oldName, newName)
            for (id in trackIds) {
                database.trackDao().flagTrackForSync(id)
            }
        }.start()
    }

    override fun getHiddenTags(): List<HiddenTag> {
        return database.tagDao().getHiddenTags()
    }

    override fun setHiddenTags(tags: List<HiddenTag>) {
        database.tagDao().setHiddenTags(tags)
    }
}
