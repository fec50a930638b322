/*
 * Factory that resolves MainViewModel through Koin's getSharedViewModel. The instance is scoped to
 * whatever ViewModelOwner the owner supplier returns, so fragments that share that owner get the
 * same MainViewModel. The qualifier and parameters are passed through unchanged and may be null.
 */
package org.tallemex.ui.navigation

import androidx.fragment.app.Fragment
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EditNavigationFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment:Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> MainViewModel{
    override fun invoke() : MainViewModel{
        return fragment.getSharedViewModel(qualifier,MainViewModel::class,owner,parameters)
    }
}
