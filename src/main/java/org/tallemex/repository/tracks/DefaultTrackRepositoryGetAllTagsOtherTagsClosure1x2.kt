/*
 * Predicate that keeps an entry only when its tag name is not in the string list given at
 * construction, using exact equality.
 */
package org.tallemex.repository.tracks

import org.tallemex.model.TrackTagWithVisibility

internal class DefaultTrackRepositoryGetAllTagsOtherTagsClosure1x2(private val tagsFromThisTrackAsString: List<String>) : Function1<TrackTagWithVisibility, Boolean> {
    override fun invoke(it: TrackTagWithVisibility): Boolean {
        return !tagsFromThisTrackAsString.contains(it.tag.name)
    }
}
