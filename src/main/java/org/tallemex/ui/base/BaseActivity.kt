/*
 * Base for the app's activities: on creation it applies the current customer branding theme,
 * optionally draws edge to edge, logs branding changes and reports a screen view for subclasses
 * that name one. Subclasses tune this through getScreenName, hideActionBar and
 * allowRecreationOnThemeChange.
 */
package org.tallemex.ui.base

import android.content.BroadcastReceiver
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.model.CustomerBranding
import org.tallemex.repository.branding.BrandingRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Set at the end of onCreate; switchToTheme reads it to decide whether to recreate.
     */
    private var isCreated = false
    /**
     * Name of the last applied theme; branding whose theme is "default" therefore applies no
     * style.
     */
    private var appliedTheme: String = "default"

    private val brandingRepo: BrandingRepository by inject()
    internal val analytics: AnalyticsComponent by inject()

    open fun getScreenName(): String? = null
    open fun hideActionBar() = false
    open fun allowRecreationOnThemeChange() = true

    val baseViewModel: BaseViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs right after super.onCreate so the style is in place before subclasses inflate their
        // views; a null branding value applies nothing.
        baseViewModel.branding.value?.let {
            switchToTheme(it.customerBranding)
        }

        if (resources.getBoolean(R.bool.draw_behind_system_ui))
            WindowCompat.setDecorFitsSystemWindows(window, false)

        // The observer only logs; distinctUntilChanged drops consecutive equal values, and the
        // observation ends with this activity's lifecycle.
        baseViewModel.branding
            .distinctUntilChanged()
            .observe(this, Observer {
                Timber.d("Switching branding from to $it @$this")
            })

        isCreated = true

        // Tracked on every onCreate, so a recreated activity reports the screen again.
        getScreenName()?.let { screen ->
            analytics.trackScreenView(screen)
        }
    }

    private fun switchToTheme(customerBranding: CustomerBranding) {
        if (appliedTheme == customerBranding.theme) return

        appliedTheme = customerBranding.theme

        val brandingStyle = brandingRepo.getThemeForCustomerBranding(customerBranding)
        theme.applyStyle(brandingStyle, true)
        // Applied after the branding style with force set, so its attributes override the
        // branding's action bar settings.
        if (hideActionBar()) theme.applyStyle(R.style.NoActionBar, true)

        if (isCreated && allowRecreationOnThemeChange()) recreate()
    }

    /**
     * Swallows every exception, such as the IllegalArgumentException for a receiver that is not
     * registered, so repeated unregister calls do not crash.
     */
    override fun unregisterReceiver(receiver: BroadcastReceiver?) {
        try {
            super.unregisterReceiver(receiver)
        } catch (_: Exception) { }
    }
}
