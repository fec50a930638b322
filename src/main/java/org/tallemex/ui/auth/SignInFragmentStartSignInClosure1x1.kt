package org.tallemex.ui.auth

import org.tallemex.ui.dialog.NewsletterDialog

/**
 * Prompt the user for subscribing to the newsletter. If the user is already subscribed,
 * the dialog will not be shown and the activity will be closed.
 */
internal class SignInFragmentStartSignInClosure1x1(
    private val fragment: SignInFragment,
    private val emailOrUserName: String
) : Function1<Boolean?, Unit> {

    override fun invoke(shouldNotShowNewsletterDialog: Boolean?) {
        when {
            // no need to show the dialog for users who already signed up
            shouldNotShowNewsletterDialog != true -> {
                val email = emailOrUserName.takeIf { it.contains("@") }
                NewsletterDialog(fragment.requireContext(), email) {
                    fragment.authViewModel.subscribeToNewsletter(it)
                    fragment.finishActivity()
                }.show()
            }
            else -> {
                fragment.finishActivity()
            }
        }
    }
}
