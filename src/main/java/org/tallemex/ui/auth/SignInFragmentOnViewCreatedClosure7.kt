/*
 * Shows a non-null error as a short snackbar on the view, then has the fragment refresh its
 * button's enabled state.
 */
package org.tallemex.ui.auth

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Action to show the error as a snackbar
 */
internal class SignInFragmentOnViewCreatedClosure7(
    private val view: View,
    private val fragment: SignInFragment,
) : Function1<String?, Unit> {

    override fun invoke(error: String?) {
        // A null error skips both the snackbar and the button update.
        val text: String = error ?: return
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
        fragment.updateButtonEnabledState()
    }
}
