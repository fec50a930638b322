package org.tallemex.ui.auth

/**
 * Action to show the freemium title and hide the dialog
 */
internal class SignInFragmentFreemiumDialogClosure2x1(private val fragment: SignInFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.signInViewModel.setShowFreemiumTitle(true)
        fragment.signInViewModel.setShowFreemiumDialog(false)
    }
}
