/*
 * Resolves NavigationMapViewModel through Koin's getSharedViewModel with the given qualifier and
 * parameters. The owner function is called to pick the ViewModelStore, so the instance lives in
 * that owner's store and not only in this fragment's.
 */
package org.tallemex.ui.main.tracking

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavigationMapFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : Function0<NavigationMapViewModel> {
  override fun invoke(): NavigationMapViewModel = fragment.getSharedViewModel(qualifier,
      NavigationMapViewModel::class, owner, parameters)
}
