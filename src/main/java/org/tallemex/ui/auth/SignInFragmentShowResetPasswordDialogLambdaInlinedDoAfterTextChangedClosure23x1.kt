package org.tallemex.ui.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputLayout

/**
 * Handles the enabling and disabling of the reset button as well as the visibility of error text once a user starts typing.
 */
class SignInFragmentShowResetPasswordDialogLambdaInlinedDoAfterTextChangedClosure23x1(
    private val resetLayout: TextInputLayout?,
    private val posBtn: Button,
    private val loadingProgress: ProgressBar?
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        resetLayout!!.isErrorEnabled = false
        posBtn.isEnabled =
            !editable.isNullOrBlank() && loadingProgress!!.visibility != View.VISIBLE
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
