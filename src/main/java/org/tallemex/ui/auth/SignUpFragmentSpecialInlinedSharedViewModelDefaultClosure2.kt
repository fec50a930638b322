/*
 * Supplies the AuthViewModel as a zero-argument function: each invoke resolves it through Koin's
 * getSharedViewModel with the stored qualifier, owner factory and optional parameters, so the
 * instance lives in whatever ViewModelOwner the owner lambda yields.
 */
package org.tallemex.ui.auth

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SignUpFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The result is typed as plain ViewModel, so callers must cast it to AuthViewModel.
        return fragment.getSharedViewModel(
            qualifier = qualifier,
            clazz = AuthViewModel::class,
            owner = owner,
            parameters = parameters
        )
    }
}
