/*
 * Supplies a fragment's hosting activity as the Koin view-model owner; requireActivity throws if
 * the fragment is not attached to an activity.
 */
package org.tallemex.ui.layers

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class LayerSelectionBottomSheetFragmentSpecialInlinedSharedViewModelDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        val activity = fragment.requireActivity()
        return ViewModelOwner.from(activity, fragment.requireActivity())
    }
}
