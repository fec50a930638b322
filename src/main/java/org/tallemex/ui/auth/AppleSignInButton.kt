package org.tallemex.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import appleid.SignInWithApple
import appleid.SignInWithAppleResult
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.components.auth.BcxAuth
import org.tallemex.databinding.ViewAppleSignInBinding
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.dialog.TermsDialog
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * The "Sign in with Apple" button of the sign-in and sign-up screens, the twin of [GoogleSignInButton]: Apple's sheet
 * hands back an identity token and, unlike Google, the user's first and last name, which go to the server with it.
 */
class AppleSignInButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAppleSignInBinding.inflate(LayoutInflater.from(context), this, true)
    private val bcxAuth: BcxAuth by lazy { KoinJavaComponent.get(BcxAuth::class.java) }
    private val settings: SettingsRepository by lazy { KoinJavaComponent.get(SettingsRepository::class.java) }

    var signUpForNewsletter: Boolean = false

    // Loading overlay, added to the root view on first use
    private val overlay: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.view_loading_overlay, rootView as ViewGroup, false)
            .also { (rootView as ViewGroup).addView(it) }
    }

    init {
        binding.appleSignInBtn.setOnClickListener {
            if (!isEnabled) return@setOnClickListener
            startSignIn()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.appleSignInBtn.alpha = if (enabled) 1f else 0.5f
    }

    private fun startSignIn() {
        val activity = context as? Activity ?: return
        if (!settings.hasAgreedToTermsOfService()) {
            TermsDialog(activity, acceptCallback = {
                    settings.setAgreedToTermsOfService(true)
                    startProviderSignIn(activity)
                })
                .show()
        } else {
            startProviderSignIn(activity)
        }
    }

    private fun startProviderSignIn(activity: Activity) {
        showLoading(true)
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        lifecycleOwner.lifecycleScope.launch {
            val result = SignInWithApple.signIn(activity)
            Timber.d("Apple Sign In result: $result")
            when (result) {
                is SignInWithAppleResult.Success -> performSocialLogin(result.idToken, result.firstName, result.lastName)
                is SignInWithAppleResult.Error -> {
                    showLoading(false)
                    showErrorMessage()
                }
                is SignInWithAppleResult.Cancelled -> showLoading(false)
            }
        }
    }

    private fun performSocialLogin(idToken: String, firstName: String?, lastName: String?) {
        // the answer comes on the network's thread where Retrofit has no main-thread executor (not on Android)
        bcxAuth.socialLogin(idToken, signUpForNewsletter, firstName, lastName) { apiResult -> post {
            showLoading(false)
            if (apiResult.isSucceeded) {
                restartApp()
            } else if (apiResult.errors.isNotEmpty()) {
                showErrorMessage(apiResult.errors.first().errorText)
            } else {
                showErrorMessage()
            }
        } }
    }

    private fun restartApp() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        intent?.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        context.startActivity(intent)
    }

    private fun showErrorMessage(message: String? = null) {
        val errorMessage = message ?: context.getString(R.string.error_social_sign_in)
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    private fun showLoading(show: Boolean) {
        overlay.visibility = if (show) View.VISIBLE else View.GONE
        isEnabled = !show
        alpha = if (show) 0.5f else 1.0f
    }
}
