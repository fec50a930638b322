/*
 * Supplies the ViewModelOwner for shared ViewModels, using the host activity as both store owner
 * and state registry owner. requireActivity throws if the fragment is not attached.
 */
package org.tallemex.ui.navigation

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class EditNavigationFragmentSpecialInlinedSharedViewModelDefaultClosure5(private val fragment:Fragment) : () -> ViewModelOwner{
    override fun invoke() : ViewModelOwner{
        return ViewModelOwner.from(fragment.requireActivity(),fragment.requireActivity())
    }
}
