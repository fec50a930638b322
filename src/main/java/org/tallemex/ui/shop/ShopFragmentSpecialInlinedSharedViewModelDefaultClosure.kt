/*
 * Supplies a fragment's host activity as the ViewModel owner, so ViewModels resolved through it
 * are shared at activity scope.
 */
package org.tallemex.ui.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ShopFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) : () -> ViewModelOwner {
    /**
     * requireActivity throws while the fragment is detached; the casts hold for androidx
     * FragmentActivity hosts.
     */
    override fun invoke(): ViewModelOwner =
            ViewModelOwner.from(fragment.requireActivity() as ViewModelStoreOwner,
                    fragment.requireActivity() as SavedStateRegistryOwner)
}
