/*
 * Exposes every tag with its visibility for an editing screen and forwards hide, show and rename
 * actions to TagRepository. Hide and show rebuild a HiddenTag from the tag's name and source.
 */
package org.tallemex.ui.tags

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import org.tallemex.model.HiddenTag
import org.tallemex.model.TrackTagWithVisibility
import org.tallemex.repository.tracks.TagRepository

class EditTagsViewModel(private val tagRepository: TagRepository): ViewModel() {

    /**
     * Fetched once, when the ViewModel is created.
     */
    val allTags: LiveData<List<TrackTagWithVisibility>> = tagRepository.getAllTags()

    fun hideTag(tag: TrackTagWithVisibility) {
        tagRepository.hideTag(HiddenTag(tag.tag.name, tag.tag.source))
    }

    fun showTag(tag: TrackTagWithVisibility) {
        tagRepository.unhideTag(HiddenTag(tag.tag.name, tag.tag.source))
    }

    fun renameTag(oldName: String, newName: String) {
        tagRepository.renameTag(oldName, newName)
    }
}
