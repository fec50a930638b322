package org.tallemex.ui.auth

/**
 * Action to finish the sign-in activity
 */
internal class SignInFragmentFreemiumDialogClosure2x2(private val fragment: SignInFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
