/*
 * Drives the sign-in screen, wiring the layout's views to two view models shared with the host
 * activity and reflecting their LiveData in the views. Observers for premium status, title mode,
 * skip option, loading and field errors each update the views and then recompute the spacer height
 * and sign-in button state. Sign-in starts from the button or the password field's editor action,
 * shows the terms dialog first when they are not yet accepted, and then hands the credentials to
 * the view model. Separate dialogs handle the freemium explanation and password reset requests,
 * and the contact link opens an email. All view access goes through the binding, which exists only
 * between onCreateView and onDestroyView.
 */
package org.tallemex.ui.auth

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.tallemex.FullEdgeToEdge
import org.tallemex.R
import org.tallemex.applyInsets
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.hideKeyboard
import org.tallemex.databinding.FragmentSignInBinding
import org.tallemex.observeUntilNotNull
import org.tallemex.sendEmail
import org.tallemex.toHtmlSpanned
import org.tallemex.ui.createFreemiumAreaDialog
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.dialog.TermsDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SignInFragment : BaseFragment() {

    /**
     * Both view models are scoped to the activity, so state such as the sign-up switch and premium
     * status is shared with other screens of the same activity.
     */
    internal val authViewModel by sharedViewModel<AuthViewModel>()
    internal val signInViewModel by sharedViewModel<SignInViewModel>()

    private var _binding: FragmentSignInBinding? = null
    /**
     * Built once on first show and then reused, so later taps redisplay the same dialog instance;
     * it needs an attached activity at that first call.
     */
    private val freemiumDialog by lazy {
        requireActivity().createFreemiumAreaDialog(
            SignInFragmentFreemiumDialogClosure2x1(this),
            SignInFragmentFreemiumDialogClosure2x2(this)
        )
    }

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyInsets(FullEdgeToEdge)
        binding.signUpTv.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.SignIn.goToSignUp())
            authViewModel.switchToSignUp()
        }
        binding.ivClose.setOnClickListener {
            requireActivity().finish()
        }
        // OR-ing the flag keeps the existing paint flags and only adds the underline.
        binding.signUpTv.paintFlags = binding.signUpTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.feature2.text =
            getString(R.string.onboarding_features_freemium_full).toHtmlSpanned(true)
        binding.feature2.setOnClickListener {
            track(AnalyticsEvents.SignIn.seeFeatures(), analytics)
            freemiumDialog.show()
        }

        // A premium user never sees the freemium feature row; any visibility change alters content
        // height, so the spacer is recomputed.
        authViewModel.isPremium().observe(viewLifecycleOwner) { isPremium ->
            binding.feature2.isVisible = !isPremium
            updateLayoutHeight()
        }

        signInViewModel.showFreemiumTitle().observe(viewLifecycleOwner) { isFreemium ->
            if (isFreemium) {
                binding.tvTitle.setText(R.string.login_to_go_freemium)
                binding.ivHeader.setImageResource(R.drawable.ic_freemium_header_image)
            } else {
                binding.tvTitle.setText(R.string.onboarding_title_welcome)
                binding.ivHeader.setImageResource(R.drawable.ic_login_header)
            }
            updateLayoutHeight()
        }

        signInViewModel.showSkipOption().observe(viewLifecycleOwner) { show ->
            binding.btnSkip.isVisible = show
            // The skip button and the contact block are shown in turn: when one is visible the
            // other is hidden.
            binding.contact.root.isGone = show
            updateLayoutHeight()
        }

        signInViewModel.errorGeneral.observe(viewLifecycleOwner, SignInFragmentOnViewCreatedClosure7(view, this))

        // Null values are ignored so the progress overlay keeps its last state; clearing focus
        // runs before the overlay is toggled.
        signInViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == null) return@observe
            binding.root.clearFocus()
            progressLayout?.isVisible = loading
        }

        // After an error is set, the layout's error flag is on, which keeps the sign-in button
        // disabled until the user edits that field.
        signInViewModel.errorUsernameOrEmail.observe(viewLifecycleOwner) { error ->
            binding.signInUsernameLayout.error = error
            updateButtonEnabledState()
        }

        signInViewModel.errorPassword.observe(viewLifecycleOwner) { error ->
            binding.signInPasswordLayout.error = error
            updateButtonEnabledState()
        }

        // The Boolean from startSignIn becomes the listener result: blank fields return false,
        // leaving the editor action unconsumed.
        binding.signInPassword.setOnEditorActionListener { _, actionId, _ ->
            startSignIn()
        }
        binding.signInBtn.setOnClickListener {
            startSignIn()
        }

        binding.btnSkip.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.SignIn.skipScreen())
            // A null premium value counts as not premium, so the dialog still shows before premium
            // status has loaded.
            if (signInViewModel.showFreemiumDialogWhenSkipping() && authViewModel.isPremium().value != true) {
                freemiumDialog.show()
            } else {
                activity?.finish()
            }
        }

        binding.signInForgotPassword.setOnClickListener {
            showResetPasswordDialog()
        }

        binding.signInUsername.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Editing a field clears only that field's error flag, letting the button
                // re-enable once both fields are non-blank.
                binding.signInUsernameLayout.isErrorEnabled = false
                updateButtonEnabledState()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.signInPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.signInPasswordLayout.isErrorEnabled = false
                updateButtonEnabledState()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        handleContactUs()

        updateLayoutHeight()
    }

    /**
     * Null when the fragment is detached, in which case the loading observer changes nothing.
     */
    private val progressLayout: View?
        get() = (activity as AuthenticationActivity?)?.progressBarContainer

    // Stretches the spacer so the content fills the scroll area once the layout is known
    private fun updateLayoutHeight() {
        // Does nothing before the view exists or after it is destroyed.
        val view = view ?: return
        // Heights are only reliable after layout, so when a layout is pending the calculation runs
        // once in a one-shot listener that removes itself.
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // Free space equals the scroller height minus the content height without the
                    // spacer; for example scroller 1000, container 900 with spacer 50 gives 1000
                    // minus 850, so the spacer becomes 150. A difference of 10 or less leaves the
                    // spacer as it is.
                    val diff = binding.scroller.height - (binding.container.height - binding.spacer.height)
                    if (diff > 10) {
                        binding.spacer.updateLayoutParams<LinearLayout.LayoutParams> {
                            height = diff
                        }
                    }
                }
            })
        } else {
            val diff = binding.scroller.height - (binding.container.height - binding.spacer.height)
            if (diff > 10) {
                binding.spacer.updateLayoutParams<LinearLayout.LayoutParams> {
                    height = diff
                }
            }
        }
    }

    /**
     * The default of true lets the first attempt show the terms; the retry from the terms dialog
     * passes false so the dialog cannot show again.
     */
    private fun startSignIn(showTermsIfRequired: Boolean = true): Boolean {
        analytics.trackEvent(AnalyticsEvents.SignIn.startSignIn())
        val usernameText = binding.signInUsername.text.toString()
        val passwordText = binding.signInPassword.text.toString()
        // Returns before any sign-in work when either field is blank or only whitespace.
        if (usernameText.isBlank() || passwordText.isBlank()) return false

        context?.hideKeyboard()

        // When terms are not accepted and showTermsIfRequired is false, neither branch runs and
        // the call still returns true.
        if (!signInViewModel.hasAcceptedTerms() && showTermsIfRequired) {
            showTerms()
        } else if (signInViewModel.hasAcceptedTerms()) {
            signInViewModel.signInUser(usernameText, passwordText) {
                // The callback can arrive after the view is destroyed; returning early avoids
                // observing with a view lifecycle owner that no longer exists.
                if (view == null) return@signInUser
                signInViewModel.shouldNotShowNewsletter()
                    .observeUntilNotNull(viewLifecycleOwner, SignInFragmentStartSignInClosure1x1(this, usernameText))
            }
        }
        return true
    }

    internal fun finishActivity() {
        val activity = requireActivity()
        // Marks the sign-in as successful for the caller before the activity closes.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun showTerms() {
        TermsDialog(requireActivity()) {
            // Acceptance is recorded before the retry, so the retried call can reach the sign-in
            // branch.
            signInViewModel.setHasAcceptedTerms()
            startSignIn(false)
        }.show()
    }

    internal fun updateButtonEnabledState() {
        // Enabled only when both fields have non-blank text and neither input layout has its error
        // flag on.
        binding.signInBtn.isEnabled = binding.signInUsername.text.toString().isNotBlank()
                && !binding.signInUsernameLayout.isErrorEnabled
                && binding.signInPassword.text.toString().isNotBlank()
                && !binding.signInPasswordLayout.isErrorEnabled
    }

    private fun showResetPasswordDialog() {
        analytics.trackEvent(AnalyticsEvents.SignIn.forgotPassword())
        val passwordDialog = AlertDialog.Builder(requireActivity())
        passwordDialog.setTitle(getString(R.string.reset_password_title))
        passwordDialog.setMessage(getString(R.string.reset_password_msg))
        passwordDialog.setView(R.layout.reset_password_custom_view)
        // The empty listener only creates the positive button; its real click handler is set in
        // the show listener, which keeps AlertDialog from closing the dialog on that click.
        passwordDialog.setPositiveButton(getString(R.string.send_email)) { _, _ -> }
        passwordDialog.setNegativeButton(getString(R.string.no_thanks)) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog = passwordDialog.create()
        // Buttons and views of the custom layout can only be found after the dialog is shown, so
        // all wiring happens here.
        dialog.setOnShowListener { dialogInterface ->
            val editTextLayout = dialog.findViewById<TextInputLayout>(R.id.reset_layout)
            val editText = dialog.findViewById<TextInputEditText>(R.id.reset_input)
            editText?.requestFocus()
            val progressBar = dialog.findViewById<ProgressBar>(R.id.reset_loading)

            val sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Sending starts disabled; the text watcher added below receives the same button and
            // views.
            sendButton.isEnabled = false
            sendButton.setOnClickListener {
                // The progress bar is shown before the request, and the result callback receives
                // the dialog, layout, button and progress bar.
                progressBar?.visibility = View.VISIBLE
                signInViewModel.requestPasswordReset(
                    editText?.text.toString(),
                    SignInFragmentShowResetPasswordDialogClosure3x1x1(this, dialogInterface, editTextLayout, sendButton, progressBar)
                )
            }

            editText?.addTextChangedListener(
                SignInFragmentShowResetPasswordDialogLambdaInlinedDoAfterTextChangedClosure23x1(editTextLayout, sendButton, progressBar)
            )
        }
        dialog.show()
    }

    private fun handleContactUs() {
        binding.contact.contactUsTv.paintFlags =
            binding.contact.contactUsTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.contact.contactUsTv.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.SignIn.contactUs())
            context?.let {
                // sendEmail returns false when the email could not be sent, and only then is the
                // snackbar shown, provided the view still exists.
                if (!it.sendEmail(
                        getString(R.string.info_email),
                        getString(R.string.problem_with_access_account), null
                    )) {
                    view?.run {
                        Snackbar.make(this, R.string.error_no_email_client, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Fixed name this screen reports to BaseFragment.
     */
    override fun getScreenName(): String  = "Authentication/SignIn"

    override fun onDestroyView() {
        // Clearing the binding before super drops view references once the view is gone; later
        // access through binding would throw.
        _binding = null
        super.onDestroyView()
    }
}
