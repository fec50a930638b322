package org.tallemex.model

/**
 * Pairs a tag with a visibility flag; tags default to hidden.
 */
data class TrackTagWithVisibility(
    val tag: TrackTag,
    val visible: Boolean = false
)
