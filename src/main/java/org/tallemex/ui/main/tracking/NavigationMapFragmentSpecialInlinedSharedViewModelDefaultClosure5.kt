/*
 * Builds a ViewModelOwner from the fragment's host activity. requireActivity throws if the
 * fragment is not attached.
 */
package org.tallemex.ui.main.tracking

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class NavigationMapFragmentSpecialInlinedSharedViewModelDefaultClosure5(private val fragment: Fragment) : () -> ViewModelOwner {
  /**
   * The activity is passed both as the ViewModelStore owner and as the saved-state registry owner.
   */
  override fun invoke(): ViewModelOwner =
      ViewModelOwner.from(fragment.requireActivity(),
      fragment.requireActivity())
}
