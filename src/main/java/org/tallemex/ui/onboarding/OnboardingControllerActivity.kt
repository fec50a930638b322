/*
 * Drives the first-run onboarding as a chain of screens and dialogs over a background map,
 * finishing once the chain ends. Each step launches an activity or shows a dialog, and its
 * callback picks the next step from the view model's state: subscription, sign-in, terms
 * acceptance, newsletter and freemium area. Discovery leads to welcome back for subscribers, to
 * terms or the newsletter for signed-in users, and to login otherwise; each branch ends in the
 * freemium screen or in finish. Every exit goes through the overridden finish, which marks
 * onboarding as completed.
 */
package org.tallemex.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.mapbox.mapboxsdk.maps.Style
import org.tallemex.databinding.ActivityOnboardingControllerBinding
import org.tallemex.mapbox.applyDefaults
import org.tallemex.mapbox.MapboxLifecycleComponent
import org.tallemex.ui.auth.AuthenticationActivity
import org.tallemex.ui.base.BaseActivity
import org.tallemex.ui.dialog.NewsletterDialog
import org.tallemex.ui.dialog.TermsDialog
import org.tallemex.ui.freemium.SetFreemiumAreaActivity
import org.tallemex.worker.sync.settings.SettingsSyncWorker
import org.tallemex.observeOnce
import timber.log.Timber

class OnboardingControllerActivity : BaseActivity() {

    private lateinit var binding: ActivityOnboardingControllerBinding

    /**
     * The result code is ignored, so any return from the discovery screen moves the flow on to
     * handlePostDiscovery.
     */
    private val discoveryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handlePostDiscovery() }

    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePostLogin(result.resultCode)
        }

    private val freemiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handlePostFreemium() }

    /**
     * Handed to TermsDialog so the dialog can start an activity through it.
     */
    private val termsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Reopen the terms dialog when returning
            showTerms()
        }

    internal val model: OnboardingControllerViewModel by viewModel()

    /**
     * Lazy, so a single dialog instance is reused and showTerms can check whether that same
     * instance is already showing.
     */
    private val termsDialog by lazy {
        TermsDialog(this, termsLauncher) { handlePostTerms() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingControllerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync { map ->
            map.setStyle(Style.Builder().fromUri("https://tileserver.example/styles/bc/style.json")) {
                map.uiSettings.applyDefaults(map, this@OnboardingControllerActivity, null)
            }
        }
        lifecycle.addObserver(MapboxLifecycleComponent(binding.mapView))

        // Only on first creation; after recreation, results from the launchers registered above
        // keep the flow going, so it is not restarted here.
        if (savedInstanceState == null) {
            if (model.isSignedIn() && model.hasFreemiumArea()) {
                Timber.d("User is already signed in and has a freemium area, finishing onboarding controller.")
                finish()
                return
            }
            showDiscovery()
        }
    }

    private fun showDiscovery() {
        discoveryLauncher.launch(Intent(this, OnboardingActivity::class.java))
    }

    private fun showLogin() {
        loginLauncher.launch(AuthenticationActivity.getIntent(this, true, false, true))
    }

    private fun showTerms() {
        // The isShowing check prevents a second show when termsLauncher returns while the dialog
        // is still open.
        if (!termsDialog.isShowing() && !isFinishing)
            termsDialog.show()
    }

    private fun showNewsletter() {
        if (isFinishing)
            return
        // Only an exact true skips the dialog; false or null both show it.
        model.shouldNotShowNewsletter().observeOnce(this) { isSubscribed ->
            if (isSubscribed != true) {
                NewsletterDialog(this, model.getSuggestedNewsletterEmail()) { message ->
                    message?.let {
                        model.subscribeToNewsletter(message)
                    }
                    handlePostNewsletter()
                }.show()
            } else {
                handlePostNewsletter()
            }
        }
    }

    private fun showFreemium() {
        freemiumLauncher.launch(Intent(this, SetFreemiumAreaActivity::class.java))
    }

    private fun showWelcomeBack() {
        if (isFinishing)
            return
        Timber.d("Showing `Welcome back`")
        WelcomeToPremiumDialog(this) { finish() }.show()
    }

    private fun handlePostDiscovery() {
        // Subscription is checked before sign-in state. For example, a signed-in user with no
        // subscription who has accepted terms goes to the newsletter step, then to freemium or
        // finish.
        model.hasSubscriptionPurchase().observeOnce(this) { hasSubscription ->
            if (hasSubscription == true) {
                Timber.d("The user does have a subscription, welcoming back")
                showWelcomeBack()
            } else if (model.isSignedIn()) {
                if (model.hasAcceptedTerms()) {
                    showNewsletter()
                } else {
                    Timber.d("The user is signed in, showing terms")
                    showTerms()
                }
            } else showLogin()
        }
    }

    internal fun handlePostTerms() {
        model.setTermsAccepted()
        showNewsletter()
    }

    internal fun handlePostNewsletter() {
        // Users who already have a freemium area skip SetFreemiumAreaActivity and finish directly.
        if (!model.hasFreemiumArea()) {
            showFreemium()
        } else {
            handlePostFreemium()
        }
    }

    private fun handlePostLogin(resultCode: Int) {
        // Any result other than RESULT_OK, such as a cancelled login, ends onboarding without
        // further steps.
        if (resultCode == RESULT_OK) {
            model.hasSubscription { hasSubscription ->
                if (hasSubscription) {
                    Timber.d("Found subscription for signed in user")
                    showWelcomeBack()
                } else {
                    Timber.d("Did not find a subscription for signed in user")
                    if (!model.hasFreemiumArea()) {
                        Timber.d("Signed in user has no freemium area, asking to set one")
                        showFreemium()
                    } else {
                        Timber.d("Finishing onboarding, because freemium is set")
                        finish()
                    }
                }
            }
        } else {
            finish()
        }
    }

    private fun handlePostFreemium() {
        // We're ready; finish!
        finish()
    }

    /**
     * onDestroy also runs when the activity is recreated, so the sync starts then as well as on
     * leaving onboarding.
     */
    override fun onDestroy() {
        // Trigger a settings sync when leaving onboarding
        SettingsSyncWorker.startWork(applicationContext)
        super.onDestroy()
    }

    /**
     * Every path out of the flow ends here, including the early exit in onCreate and a declined
     * login, so all of them record onboarding as completed.
     */
    override fun finish() {
        model.setOnboardingCompleted()

        super.finish()
        // The fade animation is set after super.finish so that it applies to this activity's
        // closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
