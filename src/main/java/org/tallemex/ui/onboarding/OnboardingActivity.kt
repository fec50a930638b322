package org.tallemex.ui.onboarding

import android.os.Bundle
import androidx.core.view.WindowCompat
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.ActivityOnboardingBinding
import org.tallemex.ui.base.BaseActivity

class OnboardingActivity : BaseActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overlapStatusBar()
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        transaction.replace(R.id.fragmentContainer, OnboardingFragment.newInstance())
        transaction.commit()

        binding.buttonClose.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Onboarding.finishOnboarding())
            finish()
        }
    }

    private fun overlapStatusBar() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
