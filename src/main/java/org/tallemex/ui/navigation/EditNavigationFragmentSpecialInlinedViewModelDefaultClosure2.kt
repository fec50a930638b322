/*
 * Resolves the EditNavigationViewModel through Koin each time it is invoked, passing the
 * qualifier, owner supplier and parameters through unchanged.
 */
package org.tallemex.ui.navigation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EditNavigationFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The owner lambda is handed to Koin rather than called here, so the owner is built only when
     * the view model is resolved.
     */
    override fun invoke(): ViewModel = callbacks.getViewModel<EditNavigationViewModel>(qualifier, owner, parameters)
}
