/*
 * Names the fragment's host activity as both the store owner and the saved-state owner, so the
 * view model is scoped to that activity.
 */
package org.tallemex.ui.offline_maps.activity

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class AreaSelectorFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) :
    Function0<ViewModelOwner?> {
    override operator fun invoke(): ViewModelOwner {
        // requireActivity throws when the fragment is not attached to an activity.
        return ViewModelOwner.from(fragment.requireActivity(),
            fragment.requireActivity())
    }
}
