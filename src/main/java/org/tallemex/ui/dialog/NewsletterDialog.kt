/*
 * Asks the user for an email address to subscribe to a newsletter, checks it as it is typed, and
 * reports the result through close: the typed text on subscribe, null on cancel. The AlertDialog
 * is built lazily on the first show(), and its show listener finds the input views, keeps the
 * subscribe button disabled until the text matches an email pattern, and installs the real click
 * handler. When no initialEmail is given, the user LiveData is observed while the dialog is open
 * so that an email from it can fill an empty field. The observer is removed again on dismiss.
 */
package org.tallemex.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.tallemex.R
import org.tallemex.components.auth.BcxAuth
import org.tallemex.model.User
import org.koin.java.KoinJavaComponent.inject

class NewsletterDialog(
    private val context: Context,
    private val initialEmail: String?,
    private val close: (String?) -> Unit
) {

    private val auth: BcxAuth by inject(BcxAuth::class.java)
    /**
     * Reading auth here resolves the injected BcxAuth while the dialog is being constructed, not
     * when it is first shown.
     */
    private val user: LiveData<User?> = auth.getSubscribableUser()


    /**
     * Built on first access from show(). Non-cancelable, so the dialog closes only through its two
     * buttons or an explicit dismiss.
     */
    private val dialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(
            context,
            R.style.MaterialAlertDialogRounded
        )
            .setView(R.layout.newsletter_dialog_view)
            .setNegativeButton(R.string.all_cancel) { dialog, _ ->
                dialog.dismiss()
                // Null tells the caller that no subscription was requested.
                close.invoke(null)
            }
            // the real click handler is attached in onShow so the dialog stays open on invalid input
            .setPositiveButton(R.string.onboarding_newsletter_subscribe) { _, _ ->  }
            .setCancelable(false)
            .create().apply {
                // Because this is set on the AlertDialog, the dialog's own positive button exists
                // when onShow runs.
                setOnShowListener(listener)
                setOnDismissListener {
                    // Balances the observeForever in onShow. Removing an observer that was never
                    // added, as happens when initialEmail was set, does nothing in LiveData.
                    user.removeObserver(observer)
                }
            }
    }

    val listener: NewsletterShowListener = object : NewsletterShowListener {

        // Stays null until onShow finds the view, so setEmail does nothing before then.
        private var emailInput : TextInputEditText? = null

        override fun setEmail(email: String) {
            // Only an empty or blank field is filled, so text the user has typed is not
            // overwritten by later LiveData values.
            if (emailInput?.text == null || emailInput?.text?.isBlank() == true) {
                emailInput?.setText(email)
            }
        }

        override fun onShow(dialog: DialogInterface?) {
            if (initialEmail.isNullOrBlank()) {
                user.observeForever(observer)
            }


            val emailLayout = this@NewsletterDialog.dialog.findViewById<TextInputLayout>(R.id.email_layout)
            val emailInput =  this@NewsletterDialog.dialog.findViewById<TextInputEditText>(R.id.email_input)

            if (emailLayout != null && emailInput != null) {
                this.emailInput = emailInput

                val button = this@NewsletterDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                button.isEnabled = false
                emailInput.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val currentEmailString = s?.toString()
                        if (currentEmailString == null || currentEmailString.isBlank() || Patterns.EMAIL_ADDRESS.matcher(currentEmailString).matches() == false) {
                            button.isEnabled = false
                            emailLayout.error = context.getString(R.string.error_invalid_email)
                            // The error text is always set, but it is shown only when something
                            // non-blank has been typed.
                            emailLayout.isErrorEnabled =
                                !(currentEmailString == null || currentEmailString.isBlank())
                        } else {
                            button.isEnabled = true
                            emailLayout.isErrorEnabled = false
                            emailLayout.error = null
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int,
                        after: Int
                    ) { /*NOOP*/
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int,
                        count: Int
                    ) { /*NOOP*/
                    }

                })
                // Either setText call runs the watcher above, so the button state and error are
                // set from the start, for example enabled at once for a valid initialEmail.
                if (initialEmail.isNullOrBlank()) {
                    emailInput.setText("")
                    emailInput.requestFocus()
                } else  {
                    emailInput.setText(initialEmail)
                }

                // Replaces the default handler, which would close the dialog on any click. Since
                // the button is enabled only for valid text, close gets a matching address.
                button.setOnClickListener {
                    close.invoke(emailInput.getText().toString())
                    dialog?.dismiss()
                }
            }
        }

    }

    /**
     * Pushes the user's email into the field through the listener. Null users and null emails are
     * ignored.
     */
    val observer = Observer<User?> {
          if (it != null && it.email != null) {
              listener.setEmail(it.email!!)
          }
    }
    fun show() {
        dialog.show()
    }

    /**
     * Adds setEmail to the show listener so the observer can reach the input view that only the
     * listener holds.
     */
    interface NewsletterShowListener: DialogInterface.OnShowListener {
        fun setEmail(email: String)
    }
}
