package org.tallemex.ui.auth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import org.tallemex.R
import org.tallemex.databinding.ViewAppleSignInBinding

/**
 * The "Sign in with Apple" button of the sign-in and sign-up screens. No Apple sign-in provider is
 * available to this app build, so a click only tells the user that the social sign-in failed.
 */
class AppleSignInButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAppleSignInBinding.inflate(LayoutInflater.from(context), this, true)

    var signUpForNewsletter: Boolean = false

    init {
        binding.appleSignInBtn.setOnClickListener {
            if (!isEnabled) return@setOnClickListener
            Toast.makeText(context, R.string.error_social_sign_in, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.appleSignInBtn.alpha = if (enabled) 1f else 0.5f
    }
}
