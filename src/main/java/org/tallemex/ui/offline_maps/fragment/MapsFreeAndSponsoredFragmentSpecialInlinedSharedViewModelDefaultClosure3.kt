/*
 * Builds a Koin ViewModelOwner whose store and state registry are both the host activity;
 * requireActivity throws when the fragment is detached.
 */
package org.tallemex.ui.offline_maps.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class MapsFreeAndSponsoredFragmentSpecialInlinedSharedViewModelDefaultClosure3(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke() =
        ViewModelOwner.from(
            fragment.requireActivity(),
            fragment.requireActivity()
        )
}
