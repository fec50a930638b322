/*
 * Orders tags by name in natural string order, so comparison is case-sensitive.
 */
package org.tallemex.ui.track

import org.tallemex.model.TrackTagWithVisibility

class TrackTagNameComparator : Comparator<TrackTagWithVisibility> {
    override fun compare(left: TrackTagWithVisibility, right: TrackTagWithVisibility): Int {
        return compareValues(left.tag.name, right.tag.name)
    }
}
