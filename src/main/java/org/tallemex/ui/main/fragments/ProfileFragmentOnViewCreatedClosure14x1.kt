/*
 * Predicate that returns true only for ArchivedEventsProfileItem instances, letting callers pick
 * archived-event entries out of a profile item list.
 */
package org.tallemex.ui.main.fragments

import org.tallemex.adapter.profile.ArchivedEventsProfileItem
import org.tallemex.adapter.profile.ProfileItem

internal object ProfileFragmentOnViewCreatedClosure14x1: (ProfileItem) -> Boolean {
    override fun invoke(item: ProfileItem): Boolean {
        return (item is ArchivedEventsProfileItem)
    }
}
