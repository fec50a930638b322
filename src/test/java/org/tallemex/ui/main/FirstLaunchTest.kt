package org.tallemex.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.auth.AuthenticationActivity
import org.tallemex.ui.onboarding.OnboardingActivity
import org.tallemex.ui.onboarding.OnboardingControllerActivity
import org.tallemex.ui.splash.SplashScreenActivity

/**
 * J1, J2, J3, J4, J17: on a fresh install the launcher activity shows the splash screen and the onboarding; the user
 * looks at the feature discovery, skips signing in, accepts the terms and is on the main screen with its map tab.
 */
class FirstLaunchTest : AppTest() {

    @Test
    fun firstLaunchLeadsThroughSplashOnboardingAndTermsToTheMainScreen() {
        val settings = get<SettingsRepository>()
        val main = FirstLaunchWalk(::waitFor) { println(it) }.walk { onboardingFinished ->
            if (!onboardingFinished) {
                assertFalse(settings.hasSeenOnboarding())
                assertTermsNotShown()
            } else {
                assertTrue(settings.hasSeenOnboarding())
                assertFalse(settings.hasAgreedToTermsOfService())
            }
        }

        assertTrue(settings.hasAgreedToTermsOfService())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(R.id.bottom_bar_item_navigation, main.binding.bottomNav.selectedItemId)
        assertEquals(R.id.navigationMapFragment, main.currentNavController.currentDestination?.id)
        assertFalse(main.isFinishing)
    }

    @Test
    fun laterLaunchesShowTheSplashScreenButNoOnboarding() {
        val settings = get<SettingsRepository>()
        settings.setSeenOnboarding(true)
        settings.setAgreedToTermsOfService(true)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        assertEquals(
            listOf(SplashScreenActivity::class.java.name),
            startedActivities(main).map { it.component?.className }
        )
        assertTermsNotShown()
        assertEquals(R.id.navigationMapFragment, main.currentNavController.currentDestination?.id)
    }

    private fun startedActivities(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    private fun assertTermsNotShown() {
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<Button>(R.id.button_accept) != null })
    }
}
