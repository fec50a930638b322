package org.tallemex.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.tallemex.R
import org.tallemex.ui.auth.AuthenticationActivity
import org.tallemex.ui.onboarding.OnboardingActivity
import org.tallemex.ui.onboarding.OnboardingControllerActivity
import org.tallemex.ui.splash.SplashScreenActivity

/**
 * Walks a fresh install from the launcher intent to the main screen the way a user does: the splash screen closes
 * by itself, the feature discovery is closed, signing in is skipped (and the free area declined), the terms are
 * accepted. Robolectric starts no activity by itself: each one the app starts is created here, and each result it
 * waits for is handed back. [log] hears which activity and fragments are in front at each step.
 */
class FirstLaunchWalk(
    private val waitFor: (Long, () -> Boolean) -> Unit,
    private val log: (String) -> Unit,
) {

    /** Returns the main screen; [onStep] runs before (false) and after (true) the onboarding ends. */
    fun walk(onStep: (onboardingFinished: Boolean) -> Unit = {}): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity")
        check(launcher.component?.className == MainActivity::class.java.name) { "launcher is ${launcher.component}" }

        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        front(main)
        val startedByMain = generateSequence { shadowOf(main).nextStartedActivityForResult }.toList()
        val onboardingRequest = startedByMain.find(OnboardingControllerActivity::class.java)
        val splashIntent = startedByMain.find(SplashScreenActivity::class.java).intent
        onStep(false)

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, splashIntent).setup().get()
        front(splash)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600))
        check(splash.isFinishing) { "the splash screen stays" }

        val onboarding = Robolectric.buildActivity(OnboardingControllerActivity::class.java, onboardingRequest.intent)
            .setup().get()
        front(onboarding)
        val discoveryRequest = generateSequence { shadowOf(onboarding).nextStartedActivityForResult }.toList()
            .find(OnboardingActivity::class.java)
        val discovery = Robolectric.buildActivity(OnboardingActivity::class.java, discoveryRequest.intent).setup().get()
        front(discovery)
        discovery.findViewById<Button>(R.id.button_close).performClick()
        check(discovery.isFinishing) { "the feature discovery stays" }
        shadowOf(onboarding).receiveResult(discoveryRequest.intent, Activity.RESULT_CANCELED, null)

        waitFor(15_000) { shadowOf(onboarding).peekNextStartedActivityForResult() != null }
        val loginRequest = generateSequence { shadowOf(onboarding).nextStartedActivityForResult }.toList()
            .find(AuthenticationActivity::class.java)
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, loginRequest.intent).setup().get()
        waitFor(15_000) { auth.findViewById<Button>(R.id.btnSkip)?.isShown == true }
        front(auth)
        auth.findViewById<Button>(R.id.btnSkip).performClick()
        val freemiumDialog = ShadowDialog.getLatestDialog() as AlertDialog
        log("dialog: free area")
        freemiumDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        check(auth.isFinishing) { "the sign-in stays" }
        shadowOf(onboarding).receiveResult(loginRequest.intent, Activity.RESULT_CANCELED, null)
        waitFor(15_000) { onboarding.isFinishing }

        shadowOf(main).receiveResult(onboardingRequest.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        front(main)
        onStep(true)
        val terms = ShadowDialog.getLatestDialog()
        check(terms != null && terms.isShowing) { "the terms are not shown" }
        log("dialog: terms")
        terms!!.findViewById<Button>(R.id.button_accept).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        check(!terms.isShowing) { "the terms stay" }
        front(main)
        return main
    }

    /** The start of [target] among these (Robolectric records every start, with or without a result). */
    private fun List<ShadowActivity.IntentForResult>.find(target: Class<out Activity>): ShadowActivity.IntentForResult =
        firstOrNull { it.intent.component?.className == target.name } ?: error("${target.simpleName} was not started")

    private fun front(activity: Activity) {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filter { it.isAdded && !it.isDetached }
            .joinToString { fragment ->
                if (fragment is NavHostFragment) {
                    val destination = fragment.navController.currentDestination
                    "NavHost(${destination?.displayName?.substringAfterLast('/')}: " +
                        fragment.childFragmentManager.fragments.joinToString { it.javaClass.simpleName } + ")"
                } else fragment.javaClass.simpleName
            }
        log("front: ${activity.javaClass.simpleName} [$fragments]")
    }
}
