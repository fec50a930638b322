/*
 * Builds a ViewModelOwner from the fragment's host activity, passed in both owner slots, so view
 * models resolved through it are shared across that activity.
 */
package org.tallemex.ui.auth

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SignUpFragmentSpecialInlinedSharedViewModelDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // only after attachment.
        return ViewModelOwner.from(
            fragment.requireActivity(),
            fragment.requireActivity()
        )
    }
}
