/*
 * Obtains the CommunityViewModel through Koin's getViewModel, with the owner supplier choosing
 * whose ViewModel store holds it.
 */
package org.tallemex.ui.main

import android.content.ComponentCallbacks
import org.tallemex.ui.community.CommunityViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedViewModelDefaultClosure4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> CommunityViewModel {
    /**
     * Repeated calls with the same owner get back the instance already in that owner's store.
     */
    override fun invoke() = callbacks.getViewModel<CommunityViewModel>(qualifier, owner, parameters)
}
