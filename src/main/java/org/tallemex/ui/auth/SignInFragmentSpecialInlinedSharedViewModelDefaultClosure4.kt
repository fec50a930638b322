/*
 * When invoked, it asks Koin for the shared SignInViewModel on behalf of the fragment. It passes
 * the qualifier, owner supplier and optional parameters supplier through unchanged. The owner
 * supplier decides which scope holds the instance, for example the activity from
 * SignInFragmentSpecialInlinedSharedViewModelDefaultClosure.
 */
package org.tallemex.ui.auth

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SignInFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return fragment.getSharedViewModel(
            qualifier,
            SignInViewModel::class,
            owner,
            parameters
        )
    }
}
