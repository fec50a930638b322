/*
 * Pairs a track with its list of TrackTagWithVisibility entries.
 */
package org.tallemex.model

data class TrackWithTags(
    val track: Track,
    val tags: List<TrackTagWithVisibility>
)
