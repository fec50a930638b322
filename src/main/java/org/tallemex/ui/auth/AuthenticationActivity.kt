/*
 * Hosts the sign-in and sign-up screens in one container and swaps fragments whenever the auth
 * view model's mode changes. Flags packed by getIntent are read in onCreate and passed to the
 * sign-in view model, and one flag can switch to sign-up before the mode observer is attached. The
 * loading flags of both screens feed the auth view model, whose combined isLoading shows or hides
 * a single progress overlay. Back from sign-up returns to sign-in. Back from sign-in, or the
 * toolbar home button, leaves the activity, and both paths log a cancel event first.
 */
package org.tallemex.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.ActivityAuthenticationBinding
import org.tallemex.ui.base.BaseActivity
import org.tallemex.ui.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthenticationActivity : BaseActivity() {

    private lateinit var binding: ActivityAuthenticationBinding
    private val authViewModel by viewModel<AuthViewModel>()
    private val signInViewModel by viewModel<SignInViewModel>()
    private val signUpViewModel by viewModel<SignUpViewModel>()
    /**
     * Holds the fragment most recently installed by the mode observer. logCancel reads it to pick
     * which cancel event to send. Until the first mode value arrives it stays null, and then the
     * sign-up cancel is logged.
     */
    private var fragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBackPressed()

        signInViewModel.setShowSkipOption(getBoolOrFalse(EXTRA_SHOW_SKIP))
        signInViewModel.setShowFreemiumDialog(getBoolOrFalse(EXTRA_SHOW_FREEMIUM_DIALOG))
        signInViewModel.setShowFreemiumTitle(getBoolOrFalse(EXTRA_SHOW_FREEMIUM_TITLE))
        // This runs before the mode observer is attached, so the first fragment installed already
        // reflects the switch.
        if (getBoolOrFalse(EXTRA_SHOW_REGISTRATION)) {
            authViewModel.switchToSignUp()
        }

        // Any exit that does not later set another result reports cancelled to the caller.
        setResult(RESULT_CANCELED)

        // Mode 0 shows the sign-in screen, any other value the sign-up screen
        authViewModel.mode.observe(this) { mode ->
            fragment = if (mode == 0) {
                SignInFragment()
            } else {
                SignUpFragment()
            }

            fragment?.let {
                // replace discards the previous screen, so each mode change builds a fresh
                // fragment rather than reusing the old one.
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, it)
                    .commit()
            }
        }

        signInViewModel.loading.observe(this) { isLoading: Boolean ->
            authViewModel.setLoadingSignIn(isLoading)
        }

        signUpViewModel.loading.observe(this) { isLoading: Boolean ->
            authViewModel.setLoadingSignUp(isLoading)
        }

        authViewModel.isLoading.observe(this) { isLoading: Boolean ->
            binding.progressbarContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun initBackPressed() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    logCancel()
                    if (!authViewModel.isOnSignInScreen()) {
                        authViewModel.switchToSignIn()
                    } else {
                        // Turning this callback off for the forwarded call lets the dispatcher
                        // fall through to lower callbacks or the default finish. Without that,
                        // onBackPressed would re-enter this same callback forever. Turning it back
                        // on keeps it active if the activity stays.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            },
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            logCancel()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Callers invoke this before switching or finishing, so fragment still names the screen being
     * left.
     */
    private fun logCancel() {
        if (fragment is SignInFragment) {
            analytics.trackEvent(AnalyticsEvents.SignIn.cancel())
        } else {
            analytics.trackEvent(AnalyticsEvents.SignUp.cancel())
        }
    }

    override fun hideActionBar(): Boolean {
        return true
    }

    val progressBarContainer: RelativeLayout
        get() = binding.progressbarContainer

    /**
     * A missing extra reads as false, so an intent from either getIntent overload leaves the other
     * overload's flags off.
     */
    private fun getBoolOrFalse(name: String): Boolean {
        return intent.getBooleanExtra(name, false)
    }

    companion object {
        const val EXTRA_SHOW_SKIP = "show_skip"
        const val EXTRA_SHOW_REGISTRATION = "show_registration"
        const val EXTRA_SHOW_FREEMIUM_TITLE = "show_freemium_title"
        const val EXTRA_SHOW_FREEMIUM_DIALOG = "show_dialog_on_skip"

        @JvmStatic
        fun getIntent(context: Context, showSkip: Boolean, showFreemiumTitle: Boolean, showDialog: Boolean): Intent {
            return Intent(context, AuthenticationActivity::class.java).apply {
                putExtra(EXTRA_SHOW_SKIP, showSkip)
                putExtra(EXTRA_SHOW_FREEMIUM_TITLE, showFreemiumTitle)
                putExtra(EXTRA_SHOW_FREEMIUM_DIALOG, showDialog)
            }
        }

        @JvmStatic
        fun getIntent(context: Context, showRegistration: Boolean): Intent {
            return Intent(context, AuthenticationActivity::class.java).apply {
                putExtra(EXTRA_SHOW_REGISTRATION, showRegistration)
            }
        }
    }
}
