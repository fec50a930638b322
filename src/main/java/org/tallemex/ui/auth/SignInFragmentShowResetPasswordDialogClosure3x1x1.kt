/*
 * Handles the outcome of a password reset request from the reset dialog. An error text is shown on
 * the input layout, while success shows a toast and closes the dialog. The progress bar is hidden
 * in both cases.
 */
package org.tallemex.ui.auth

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import org.tallemex.R

/**
 * Action to handle the result of a password reset request
 */
internal class SignInFragmentShowResetPasswordDialogClosure3x1x1(
    private val fragment: SignInFragment,
    private val dialogInterface: DialogInterface,
    private val resetLayout: TextInputLayout?,
    private val posBtn: Button,
    private val loadingProgress: ProgressBar?
) : Function1<String?, Unit> {

    override fun invoke(error: String?) {
        // Once the fragment has no context, requireContext and getString below would throw, so the
        // result is dropped.
        if (fragment.context == null) return
        when {
            !error.isNullOrEmpty() -> {
                resetLayout?.error = error
                // Setting a non-empty error turns on error display, so the positive button ends up
                // disabled until the error is cleared.
                posBtn.isEnabled = !resetLayout!!.isErrorEnabled
            }
            else -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.reset_password_success_msg),
                    Toast.LENGTH_SHORT
                ).show()
                dialogInterface.dismiss()
            }
        }
        loadingProgress?.visibility = View.GONE
    }
}
