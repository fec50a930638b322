/*
 * Shows the smart tracking settings screen, where the user switches tracking on or off. When
 * Google Play Services is unavailable, the screen shows an error instead, with an optional fix
 * action. onResume calls applyModel, which picks the standard or no-Play-Services content and
 * records a screen view only when that choice changes. Toggling the switch either saves the
 * setting directly when permissions are present or starts SmartTrackingFlow, whose callback writes
 * the outcome back through changeUiAndSettings. The binding exists only between onCreateView and
 * onDestroyView, so every binding access must fall inside that window.
 */
package org.tallemex.ui.main.settings.smarttracking

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.GoogleApiAvailability
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.smarttracking.SmartTrackingConnection
import org.tallemex.databinding.ActivitySettingsBinding
import org.tallemex.hasSmartTrackingPermissions
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.setOnOffText
import org.tallemex.toHtmlSpanned
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.smarttracking.SmartTrackingFlow
import org.koin.android.ext.android.inject
import timber.log.Timber

class SmartTrackingSettingsFragment : BaseFragment() {

    val settings: SettingsRepository by inject()
    /**
     * Assigned in onViewCreated, before onResume binds the switch listener that calls start on it.
     */
    private lateinit var smartTrackingFlow: SmartTrackingFlow

    private val features: FeatureFlagComponent by inject()
    private var _binding: ActivitySettingsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Last Play Services state a screen view was tracked for; it starts null, so the first
     * applyModel always tracks one.
     */
    private var didTrackWithPlayServices: Boolean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivitySettingsBinding.inflate(inflater, container, false)
        // The shared settings layout's app bar is hidden on this screen.
        binding.appbar.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        smartTrackingFlow = SmartTrackingFlow(this).apply {
            setCallback { result ->
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    Timber.d("Smart flow returned $result")
                    // Read before changeUiAndSettings overwrites the setting, so
                    // processActivationResult receives the value from before the flow.
                    val oldValue = settings.isSmartTrackingEnabled
                    // Any result other than SUCCESS turns tracking off and leaves the switch
                    // unchecked.
                    val smartTrackingEnabled = result == SmartTrackingFlow.Result.SUCCESS
                    changeUiAndSettings(smartTrackingEnabled)
                    SmartTrackingConnection.processActivationResult(
                        requireContext(),
                        analytics,
                        result,
                        oldValue
                    )
                }
            }
        }

        // Observing the view lifecycle ties the flow to this view rather than to the fragment.
        viewLifecycleOwner.lifecycle.addObserver(smartTrackingFlow)
    }

    override fun onResume() {
        super.onResume()
        applyModel()
    }

    private fun applyModel() {
        val shouldShowPlayServices = SmartTrackingConnection.isGooglePlayServicesAvailable(requireContext())
        binding.apply {
            // Without Play Services the switch stays visible but cannot be toggled.
            subSettingSwitch.isEnabled = shouldShowPlayServices
            subSettingTextView.setOnOffText(isSmartTrackingEnabled())

            // Tracking
            if (didTrackWithPlayServices != shouldShowPlayServices) {
                didTrackWithPlayServices = shouldShowPlayServices
                if (shouldShowPlayServices) {
                    analytics.trackScreenView("Settings/Smart Tracking/Overview")
                } else {
                    analytics.trackScreenView("Settings/Smart Tracking/Play Services")
                }
            }

            // Content
            if (shouldShowPlayServices) {
                bindStandard()
            } else {
                bindNoPlayServices()
            }
        }
    }

    private fun ActivitySettingsBinding.bindStandard() {
        subSettingDescription.text = getString(R.string.settings_smart_tracking_description).toHtmlSpanned()

        infoIcon.setImageResource(R.drawable.ic_smart_tracking_info_36dp)
        infoIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.iconDark
            )
        )

        subSettingAbout.visibility = if (features.showAdvancedSmartTrackingSettings()) View.VISIBLE else View.GONE
        subSettingAbout.text = getString(R.string.settings_smart_tracking_advanced_title)
        subSettingAbout.setOnClickListener {
            findNavController().navigate(R.id.action_overview_to_detail)
        }

        // On the first bind no listener is attached yet, so restoring the stored state here calls
        // neither handler.
        binding.subSettingSwitch.isChecked = isSmartTrackingEnabled()
        binding.subSettingSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                handleTurnOn()
            } else {
                handleTurnOff()
            }
        }
    }

    private fun ActivitySettingsBinding.bindNoPlayServices() {
        subSettingDescription.setText(R.string.smart_tracking_gms_error)
        infoIcon.setImageResource(R.drawable.ic_warning)
        infoIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.premiumDark
            )
        )

        // The fix action appears only when isUserResolvableError accepts the current Play Services
        // status code.
        subSettingAbout.isVisible = isPlayServicesErrorRecoverable()
        subSettingAbout.setOnClickListener {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(requireActivity())
        }
        subSettingAbout.setText(R.string.smart_tracking_gms_fix)
    }

    /**
     * Any exception during the check counts as not recoverable, which hides the fix action.
     */
    private fun isPlayServicesErrorRecoverable() = try {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        googleApiAvailability.isUserResolvableError(googleApiAvailability.isGooglePlayServicesAvailable(requireContext()))
    } catch (gone: Exception) {
        false
    }

    private fun isSmartTrackingEnabled(): Boolean {
        return settings.isSmartTrackingEnabled
    }

    private fun handleTurnOn() {
        Timber.d("Handling turn-on")
        // With permissions granted, the setting is saved and the connection started here;
        // otherwise the flow's callback decides the final state.
        if (requireContext().hasSmartTrackingPermissions()) {

            // The event is logged only on a real off-to-on change of the stored setting.
            if (!settings.isSmartTrackingEnabled) {
                analytics.trackEvent(AnalyticsEvents.SmartTracking.enabled())
            }

            changeUiAndSettings(true)
            SmartTrackingConnection.connect(requireContext())
        } else {
            smartTrackingFlow.start(false)
        }
    }

    private fun handleTurnOff() {
        // The event is logged only when the stored setting was actually on.
        if (settings.isSmartTrackingEnabled) {
            analytics.trackEvent(AnalyticsEvents.SmartTracking.disabled())
        }
        changeUiAndSettings(false)
        SmartTrackingConnection.disconnect(requireContext())
    }

    /**
     * Keeps the switch, the stored setting and the on/off label in step. When the flow callback
     * passes a value that differs from the switch, setting isChecked fires the listener from
     * bindStandard, so handleTurnOn or handleTurnOff also runs.
     */
    fun changeUiAndSettings(enabled: Boolean) {
        binding.subSettingSwitch.isChecked = enabled
        settings.isSmartTrackingEnabled = enabled
        binding.subSettingTextView.setOnOffText(enabled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any later binding access
        // throws.
        _binding = null
    }
}
