/*
 * Predicate that accepts an entry only when its tag's source equals "client" exactly.
 */
package org.tallemex.repository.tracks

import org.tallemex.model.TrackTagWithVisibility

internal object DefaultTrackRepositoryGetAllTagsOtherTagsClosure1x1 : Function1<TrackTagWithVisibility, Boolean> {
    override fun invoke(it: TrackTagWithVisibility): Boolean {
        return it.tag.source == "client"
    }
}
