package org.tallemex.ui.main.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.snackbar.Snackbar
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.ItemLogoutBinding
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.sendEmail
import org.tallemex.share
import org.tallemex.startActivityForGooglePlayStore
import org.tallemex.ui.auth.DeletionActivity
import org.tallemex.ui.main.settings.smarttracking.SmartTrackingSettingsActivity
import org.tallemex.ui.profile.ProfileViewModel
import org.tallemex.ui.web.WebActivity
import org.tallemex.util.navigateSafely
import org.tallemex.worker.sync.settings.SettingsSyncWorker
import org.koin.androidx.navigation.koinNavGraphViewModel

/**
 * The general settings: units, downloads, tracking, content, help and the account.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    companion object {
        const val KEY_UNIT_SYSTEM = "settings_unit_system"
        const val KEY_TRACK_UPLOAD = SettingsRepository.KEY_TRACK_UPLOAD
        const val KEY_DIAGNOSTICS = "dataSharing"
        const val KEY_SMART_TRACKING = "settings_smart_tracking"
        const val KEY_CUSTOM_ROUTES = "settings_custom_routes"
        const val KEY_FAQ = "settings_faq"
        const val KEY_FEEDBACK = "settings_feedback"
        const val KEY_RATE = "settings_rate"
        const val KEY_SHARE = "settings_share"
        const val KEY_ABOUT = "settings_about"
        const val KEY_CREDITS = "settings_credits"
        const val KEY_TERMS = "settings_terms"
        const val KEY_DELETE_ACCOUNT = "settings_delete_account"

        /** Argument: the section to scroll to, e.g. [SECTION_TRACK_UPLOAD]. */
        const val ARG_SECTION = "section"
        const val SECTION_TRACK_UPLOAD = 203
    }

    internal val internalSettings by lazy(SettingsFragmentSpecialInlinedInjectDefaultClosure(this, null, null))
    internal val settings by lazy(SettingsFragmentSpecialInlinedInjectDefaultClosure2(this, null, null))
    internal val analytics by lazy(SettingsFragmentSpecialInlinedInjectDefaultClosure3(this, null, null))
    internal val featureFlags by lazy(SettingsFragmentSpecialInlinedInjectDefaultClosure4(this, null, null))
    private val profileModel: ProfileViewModel by koinNavGraphViewModel(R.id.bottom_bar_item_profile)

    private var _logoutBinding: ItemLogoutBinding? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = super.onCreateView(inflater, container, savedInstanceState)
        val logoutBinding = ItemLogoutBinding.inflate(inflater).also { _logoutBinding = it }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(
                logoutBinding.root,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackScreenView("Settings/")

        initUnitSystem()
        initDownloadPolicy()
        initOfflinePreferences()
        initSwitches()
        initLinks()

        val logOutView = _logoutBinding!!.btnSignOut
        logOutView.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Settings.signOut())
            profileModel.signOut()
        }
        profileModel.user.observe(viewLifecycleOwner, SettingsFragmentOnViewCreatedClosure3(logOutView))

        findPreference<Preference>(KEY_DELETE_ACCOUNT)?.let { pref ->
            profileModel.user.observe(viewLifecycleOwner, SettingsFragmentOnViewCreatedClosure4x1(pref, this))
            pref.setOnPreferenceClickListener {
                analytics.trackEvent(AnalyticsEvents.Settings.deleteUser())
                startActivity(Intent(requireContext(), DeletionActivity::class.java))
                true
            }
        }

        if (arguments?.getInt(ARG_SECTION) == SECTION_TRACK_UPLOAD) scrollToPreference(KEY_TRACK_UPLOAD)
    }

    private fun initUnitSystem() {
        findPreference<ListPreference>(KEY_UNIT_SYSTEM)?.apply {
            value = settings.unitSystem.value.toString()
            setOnPreferenceChangeListener { _, newValue ->
                val system = UnitSystem.findByValue((newValue as String).toInt()) ?: return@setOnPreferenceChangeListener false
                settings.unitSystem = system
                analytics.trackEvent(AnalyticsEvents.Settings.changeUnitSystem(system == UnitSystem.METRIC))
                true
            }
        }
    }

    private fun initDownloadPolicy() {
        findPreference<ListPreference>(getString(R.string.download_policy_key))?.setOnPreferenceChangeListener { _, newValue ->
            val policy = DownloadPolicyOption.findByValue((newValue as String).toInt())
            analytics.trackEvent(AnalyticsEvents.Settings.changeDownloadPreference(policy == DownloadPolicyOption.ALWAYS))
            true
        }
    }

    private fun initOfflinePreferences() {
        val visible = featureFlags.showAndUseOfflineSettings()
        findPreference<Preference>(getString(R.string.key_debug_offline_routing))?.isVisible = visible
        findPreference<Preference>(getString(R.string.key_debug_offline_search))?.isVisible = visible
    }

    private fun initSwitches() {
        onToggle(getString(R.string.key_autostop)) { AnalyticsEvents.Settings.toggleAutoStop(it) }
        onToggle(getString(R.string.key_keep_screen_on)) { AnalyticsEvents.Settings.toggleKeepScreenOn(it) }
        onToggle(getString(R.string.show_facebook_external_content_key)) {
            AnalyticsEvents.Settings.toggleSocialMedia("Facebook", it)
        }
        onToggle(getString(R.string.show_twitter_external_content_key)) {
            AnalyticsEvents.Settings.toggleSocialMedia("Twitter", it)
        }
        onToggle(KEY_TRACK_UPLOAD) {
            settings.setAgreedToTrackUpload(it)
            AnalyticsEvents.Settings.toggleSetting("Track upload", it)
        }
        onToggle(KEY_DIAGNOSTICS) {
            settings.setAgreedToDataSharing(it)
            AnalyticsEvents.Settings.toggleSetting("Diagnostics", it)
        }
    }

    /** Tracks the event [event] builds for the new state of the switch [key]. */
    private fun onToggle(key: String, event: (Boolean) -> AnalyticsEvent) {
        findPreference<SwitchPreferenceCompat>(key)?.setOnPreferenceChangeListener { _, newValue ->
            analytics.trackEvent(event(newValue as Boolean))
            true
        }
    }

    private fun initLinks() {
        onClick(KEY_SMART_TRACKING) {
            analytics.trackEvent(AnalyticsEvents.Settings.goToSmartTracking())
            startActivity(Intent(requireContext(), SmartTrackingSettingsActivity::class.java))
        }
        findPreference<Preference>(KEY_SMART_TRACKING)?.isVisible = featureFlags.isSmartTrackingEnabled()
        onClick(KEY_CUSTOM_ROUTES) {
            findNavController().navigateSafely(SettingsFragmentDirections.actionSettingsFragmentToCustomRouteListFragment())
        }
        onClick(KEY_FAQ) {
            analytics.trackEvent(AnalyticsEvents.Settings.goToFAQ())
            startActivity(WebActivity.getIntent(requireContext(), getString(R.string.faq_url)))
        }
        onClick(KEY_FEEDBACK) {
            analytics.trackEvent(AnalyticsEvents.Settings.goToFeedback())
            if (!requireContext().sendEmail(getString(R.string.info_email), getString(R.string.settings_feedback_subject), null)) {
                view?.let { Snackbar.make(it, R.string.error_no_email_client, Snackbar.LENGTH_LONG).show() }
            }
        }
        onClick(KEY_RATE) {
            analytics.trackEvent(AnalyticsEvents.Settings.goToRating())
            requireContext().startActivityForGooglePlayStore()
        }
        onClick(KEY_SHARE) {
            analytics.trackEvent(AnalyticsEvents.Settings.goToSharing())
            requireContext().share(getString(R.string.settings_share_app_text), getString(R.string.app_name))
        }
        onClick(KEY_ABOUT) {
            analytics.trackEvent(AnalyticsEvents.Settings.goToAboutUs())
            startActivity(WebActivity.getIntent(requireContext(), getString(R.string.about_url)))
        }
        onClick(KEY_CREDITS) {
            analytics.trackEvent(AnalyticsEvents.Settings.goToCredits())
            startActivity(WebActivity.getIntent(requireContext(), getString(R.string.credits_url)))
        }
        onClick(KEY_TERMS) {
            analytics.trackEvent(AnalyticsEvents.Settings.goToTerms())
            startActivity(WebActivity.getIntentForTermsOfService(requireContext()))
        }
    }

    private fun onClick(key: String, action: () -> Unit) {
        findPreference<Preference>(key)?.setOnPreferenceClickListener {
            action()
            true
        }
    }

    override fun onStop() {
        // the changed settings go to the server
        SettingsSyncWorker.startWork(requireContext().applicationContext)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _logoutBinding = null
    }
}
