/*
 * Inflates the smart-tracking preference screen, makes each of three vibration switches play its
 * matching vibration when turned on, and gates the logging switch and log viewer behind a feature
 * flag. Listeners are attached in onResume, after onCreatePreferences has inflated the hierarchy,
 * so the findPreference lookups can resolve; a key with no matching preference is skipped by the
 * safe call. Every change listener returns true, so the switch still stores its new value.
 */
package org.tallemex.ui.main.settings.smarttracking

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.tallemex.components.smarttracking.SmartTrackingVibrator
import org.koin.android.ext.android.inject

class SmartTrackingDetailSettingsFragment : PreferenceFragmentCompat() {
    private val vibrator: SmartTrackingVibrator by inject()
    private val features: FeatureFlagComponent by inject()
    private val logger: SmartTrackingLogger by inject()
    private val analytics: AnalyticsComponent by inject()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_smart_tracking, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDivider(ContextCompat.getDrawable(requireContext(), R.drawable.separator_shape))
        analytics.trackScreenView("Settings/Smart Tracking/Advanced")
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on each resume replaces the earlier listener rather than stacking another,
        // because a preference holds a single change listener.
        bindPreferenceToVibration(R.string.key_smart_tracking_vibrate_start) { vibrator.vibrateStart() }
        bindPreferenceToVibration(R.string.key_smart_tracking_vibrate_resume) { vibrator.vibrateResume() }
        bindPreferenceToVibration(R.string.key_smart_tracking_vibrate_pause) { vibrator.vibratePause() }
        bindLoggingPreferences()
    }

    private fun bindPreferenceToVibration(keyId: Int, callback: () -> Unit) {
        // The callback runs only when the new value equals true, so switching off plays nothing.
        findPreference<SwitchPreferenceCompat>(getString(keyId))?.setOnPreferenceChangeListener { _, newValue ->
            if (newValue == true) { callback() }
            true
        }
    }

    private fun bindLoggingPreferences() {
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_smart_tracking_logs_enabled))?.run {
            // With the flag off, the logging switch stays visible but greyed out, while the log
            // viewer entry below is hidden.
            isEnabled = features.showSmartTrackingLogs()
            // On installs the persistent logger and off uninstalls it, both against the fragment's
            // context.
            setOnPreferenceChangeListener { _, newValue ->
                if (newValue == true) { installPersistentLogger() } else { uninstallPersistentLogger() }
                true
            }
        }
        findPreference<Preference>(getString(R.string.key_smart_tracking_logs))?.run {
            isVisible = features.showSmartTrackingLogs()
            // Returning true marks the click as handled.
            setOnPreferenceClickListener { logger.openLogs(requireContext()); true }
        }
    }

    private fun installPersistentLogger() {
        logger.install(requireContext())
    }

    private fun uninstallPersistentLogger() {
        logger.uninstall(requireContext())
    }
}
