/*
 * Bundles a tag list, a visibility flag and the track's start mode into one triple, usable as a
 * suspend combining function.
 */
package org.tallemex.ui.track

import org.tallemex.model.TrackTagWithVisibility
import org.tallemex.model.TrackWithFullDetails

internal class TrackViewModelSortedTagsClosure :
    suspend (List<TrackTagWithVisibility>, Boolean, TrackWithFullDetails?) -> Triple<List<TrackTagWithVisibility>, Boolean, String?> {
    /**
     * A null details value yields null as the start mode.
     */
    override suspend fun invoke(
        list: List<TrackTagWithVisibility>,
        visible: Boolean,
        details: TrackWithFullDetails?
    ): Triple<List<TrackTagWithVisibility>, Boolean, String?> = Triple(list, visible, details?.track?.startMode)
}
