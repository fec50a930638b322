/*
 * Hosts onboarding in one fragment container. It starts with OnboardingFragment, then swaps
 * between the overview and detail fragments whenever the view model's requested detail item
 * changes, where null means the overview. A back press asks the model for the overview, so the
 * same observer performs the swap. The close button logs a finish event and ends the activity.
 */
package org.tallemex.ui.onboarding

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.ActivityOnboardingBinding
import org.tallemex.ui.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity : BaseActivity() {

    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Resolved lazily by Koin on first access and scoped to this activity.
     */
    private val model: OnboardingViewModel by viewModel()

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

        // a tile of the overview opens its detail, the detail's back button the overview
        model.requestedDetailItem.observe(this) { item ->
            if (item != null) analytics.trackEvent(AnalyticsEvents.Onboarding.selectTile(item.analyticsLabel))
            show(if (item == null) OnboardingOverviewFragment.newInstance() else OnboardingDetailFragment.newInstance())
        }

        // back from the carousel or a detail leads to the overview of all features, back from there leaves
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Any other fragment, the first one included, goes back through the model, because
                // no transaction here adds to the back stack.
                if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) !is OnboardingOverviewFragment) {
                    model.goToOverview()
                } else {
                    // Disabled first so the re-dispatched press skips this callback instead of
                    // looping, and reaches the default handling that finishes the activity.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    /**
     * Lets content draw behind the system bars, so the layout must apply insets itself.
     */
    private fun overlapStatusBar() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
