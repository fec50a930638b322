/*
 * Predicate that returns true only when a profile item is an ActiveEventProfileItem and false for
 * any other item.
 */
package org.tallemex.ui.main.fragments

import org.tallemex.adapter.profile.ActiveEventProfileItem
import org.tallemex.adapter.profile.ProfileItem

internal object ProfileFragmentOnViewCreatedClosure13x1 : (ProfileItem) -> Boolean {
    override fun invoke(eI: ProfileItem): Boolean {
        return eI is ActiveEventProfileItem
    }
}
