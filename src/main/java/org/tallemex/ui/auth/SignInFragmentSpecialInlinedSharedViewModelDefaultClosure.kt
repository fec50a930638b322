/*
 * Supplies the fragment's host activity as both the store owner and the saved-state owner, so the
 * view model is scoped to the activity.
 */
package org.tallemex.ui.auth

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SignInFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
