/*
 * Row data for one track and its tags; showSeparator stays true unless a caller passes false.
 */
package org.tallemex.ui.track.alltracks

import org.tallemex.model.TrackWithTags

data class TrackLine(
    val trackWithTags: TrackWithTags,
    val hasPings: Boolean,
    val hasPremium: Boolean,
    val showSeparator: Boolean = true,
) : TrackListLine()
