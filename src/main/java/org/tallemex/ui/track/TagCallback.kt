/*
 * Actions the tag list sends to its host: show, hide or rename a tag.
 */
package org.tallemex.ui.track

import org.tallemex.model.TrackTagWithVisibility

interface TagCallback {
    fun showTag(tag: TrackTagWithVisibility)

    fun hideTag(tag: TrackTagWithVisibility)

    fun renameTag(oldName: String, newName: String)
}
