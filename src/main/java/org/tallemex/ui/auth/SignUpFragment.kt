/*
 * Runs a sign-up screen that collects email, username, password, a terms switch and a newsletter
 * switch, checks them locally and then hands them to signUpViewModel.signUp, finishing the host
 * activity with RESULT_OK from the completion lambda. Field errors arrive as LiveData from the
 * view model and land on the matching input layouts. Every edit, focus change, switch toggle or
 * error update funnels into updateButtonEnabledState, which recomputes isDataValid, so the
 * button's state always comes from the current fields. Separately, updateLayoutHeight resizes a
 * spacer after layout so the content fills the scroll view.
 */
package org.tallemex.ui.auth

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.databinding.FragmentSignUpBinding
import org.tallemex.sendEmail
import org.tallemex.toHtmlSpanned
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.createFreemiumAreaDialog
import org.tallemex.ui.web.WebActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SignUpFragment : BaseFragment() {
    private var _binding: FragmentSignUpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the activity, so switchToSignIn and the sign-up state are
     * shared with other fragments of the same activity.
     */
    private val authViewModel: AuthViewModel by sharedViewModel()
    private val signUpViewModel: SignUpViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.signInTv.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.SignUp.goToSignIn())
            authViewModel.switchToSignIn()
        }

        binding.signUpCloseBTN.setOnClickListener { requireActivity().finish() }

        val isPremiumLiveData = authViewModel.isPremium()
        isPremiumLiveData.observe(viewLifecycleOwner) { isPremium ->
            binding.signUpFeature2TV.isVisible = !isPremium
            updateLayoutHeight()
        }
        binding.signUpFeature2TV.text = getString(R.string.onboarding_features_freemium_full).toHtmlSpanned(true)
        binding.signUpFeature2TV.setOnClickListener {
            AnalyticsEvents.SignUp.seeFeatures().track(analytics)
            requireActivity().createFreemiumAreaDialog(
                {},
                { requireActivity().finish() },
            ).show()
        }

        binding.signInTv.paintFlags = binding.signInTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        signUpViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading != null) {
                progressLayout?.isVisible = loading
            }
        }

        signUpViewModel.errorEmail.observe(viewLifecycleOwner) {
            // A non-empty error turns on the layout's error state, and isDataValid then keeps the
            // button disabled until an edit to the field clears it.
            binding.signUpEmailLayout.error = it
            updateButtonEnabledState()
        }

        signUpViewModel.errorUsername.observe(viewLifecycleOwner) {
            binding.signUpUsernameLayout.error = it
            updateButtonEnabledState()
        }

        signUpViewModel.errorPassword.observe(viewLifecycleOwner) {
            binding.signUpPasswordLayout.error = it
            updateButtonEnabledState()
        }

        signUpViewModel.errorGeneral.observe(viewLifecycleOwner) {
            // Null values are skipped, so clearing the general error shows nothing.
            if (it != null) {
                Snackbar.make(view, it, Snackbar.LENGTH_LONG).show()
                updateButtonEnabledState()
            }
        }

        // The social buttons stay off until the terms switch is on; updateButtonEnabledState
        // enables them.
        binding.googleSignInButton.isEnabled = false
        binding.appleSignInButton.isEnabled = false

        binding.terms.switcher.setOnCheckedChangeListener { _, _ ->
            updateButtonEnabledState()
        }
        binding.terms.text.setOnClickListener { openTermsOfService() }
        binding.terms.text.text = getString(R.string.tos_accept_android).toHtmlSpanned(true)

        binding.signUpNewsletter.setOnCheckedChangeListener { _, isChecked ->
            (if (isChecked) AnalyticsEvents.SignUp.turnOnNewsletter() else AnalyticsEvents.SignUp.turnOffNewsletter()).track(analytics)
            // The newsletter choice is passed to the social buttons so their own sign-up flow
            // carries it.
            binding.googleSignInButton.signUpForNewsletter = isChecked
            binding.appleSignInButton.signUpForNewsletter = isChecked
        }

        // Email is checked only when the field loses focus, not on each keystroke; the error state
        // is cleared first so a stale server error goes away, then set again if the text is still
        // invalid.
        binding.signUpEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) return@OnFocusChangeListener
            binding.signUpEmailLayout.isErrorEnabled = false
            if (!isValidEmail(binding.signUpEmail.text.toString())) {
                binding.signUpEmailLayout.error = getText(R.string.error_invalid_email)
            }
            updateButtonEnabledState()
        }

        binding.signUpUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Any edit drops the previous error so the button can enable again.
                binding.signUpUsernameLayout.isErrorEnabled = false
                updateButtonEnabledState()
            }
        })

        binding.signUpPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding.signUpPasswordLayout.isErrorEnabled = false
                updateButtonEnabledState()
            }
        })

        // These run last, once the listeners and observers above are in place.
        handleSignUp()
        handleContactUs()
        updateLayoutHeight()
    }

    // Stretches the spacer so the content fills the remaining height of the scroll view
    private fun updateLayoutHeight() {
        // doOnLayout runs right away if the view is already laid out, otherwise after the next
        // layout pass.
        view?.doOnLayout {
            // Container height minus spacer height gives the content height; for example, a
            // scroller of 1800 and a container of 1500 with a 200 spacer gives 1300, so
            // keyboardHeight is 500 and the spacer becomes 500.
            val paddingTopBottom = binding.container.height - binding.spacer.height
            val keyboardHeight = binding.scroller.height - paddingTopBottom
            // Values of 10 or less leave the spacer's current height untouched.
            if (keyboardHeight > 10) {
                val params = binding.spacer.layoutParams as LinearLayout.LayoutParams
                params.height = keyboardHeight
                binding.spacer.layoutParams = params
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no view references while its view is gone.
        _binding = null
    }

    private fun handleSignUp() {
        binding.signUpBtn.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.SignUp.startSignUp())
            val emailText = binding.signUpEmail.text.toString()
            val usernameText = binding.signUpUsername.text.toString()
            val passwordText = binding.signUpPassword.text.toString()
            val userAcceptTerms = binding.terms.switcher.isChecked
            val userAcceptPromotion = binding.signUpNewsletter.isChecked

            // The same check as the button state runs again, and the button state is refreshed
            // before returning without a request.
            if (!isDataValid()) {
                updateButtonEnabledState()
                return@setOnClickListener
            }

            signUpViewModel.signUp(emailText, usernameText, passwordText, userAcceptTerms, userAcceptPromotion) {
                // activity?. skips finishing if the fragment is no longer attached when the lambda
                // runs.
                activity?.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun handleContactUs() {
        binding.contact.contactUsTv.paintFlags =
            binding.contact.contactUsTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.contact.contactUsTv.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.SignUp.contactUs())
            // sendEmail returning false leads to the no-email-client snackbar.
            if (!it.context.sendEmail(getString(R.string.info_email), getString(R.string.problem_with_access_account), null)) {
                view?.let {
                    Snackbar.make(it, R.string.error_no_email_client, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun isValidEmail(target: CharSequence): Boolean {
        // The empty check runs before the pattern match, so an empty string is invalid without
        // matching.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    private fun isDataValid(): Boolean {
        return binding.terms.switcher.isChecked &&
                isValidEmail(binding.signUpEmail.text.toString())
                && !binding.signUpEmailLayout.isErrorEnabled &&
                binding.signUpUsername.text.toString().isNotBlank()
                && !binding.signUpUsernameLayout.isErrorEnabled &&
                binding.signUpPassword.text.toString().isNotBlank()
                && !binding.signUpPasswordLayout.isErrorEnabled
    }

    /**
     * Internal, so other code in the module can force a refresh of the button state.
     */
    internal fun updateButtonEnabledState() {
        binding.signUpBtn.isEnabled = isDataValid()
        // The social buttons depend only on the terms switch, not on the typed fields.
        binding.googleSignInButton.isEnabled = binding.terms.switcher.isChecked
        binding.appleSignInButton.isEnabled = binding.terms.switcher.isChecked
    }

    private fun openTermsOfService() {
        analytics.trackEvent(AnalyticsEvents.SignUp.goToTerms())
        val termsOfServiceIntent = WebActivity.getIntentForTermsOfService(requireContext())
        startActivity(termsOfServiceIntent)
    }

    /**
     * Screen name reported through the base fragment.
     */
    override fun getScreenName(): String = "Authentication/SignUp"

    private val progressLayout: View?
        get() = (activity as AuthenticationActivity?)?.progressBarContainer
}
