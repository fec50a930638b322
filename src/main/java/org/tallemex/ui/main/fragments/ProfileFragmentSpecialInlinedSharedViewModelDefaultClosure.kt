/*
 * Returns a ViewModelOwner built from the fragment's host activity, so the view models it fetches
 * live in that activity's store.
 */
package org.tallemex.ui.main.fragments

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ProfileFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // requireActivity throws if the fragment is not attached, so invoking this too early
        // fails.
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
