/*
 * Contract for reading tags together with a hidden flag, changing which tags are hidden, one at a
 * time or as a whole set, and renaming a tag.
 */
package org.tallemex.repository.tracks

import androidx.lifecycle.LiveData

import org.tallemex.model.HiddenTag
import org.tallemex.model.TrackTagWithVisibility

interface TagRepository {
    fun getAllTags(): LiveData<List<TrackTagWithVisibility>>

    fun getHiddenTags(): List<HiddenTag>

    fun hideTag(tag: HiddenTag)

    fun unhideTag(tag: HiddenTag)

    fun setHiddenTags(tags: List<HiddenTag>)

    fun renameTag(
        oldName: String,
        newName: String,
    )
}
