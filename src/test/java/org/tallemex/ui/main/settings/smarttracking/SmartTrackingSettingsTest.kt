package org.tallemex.ui.main.settings.smarttracking

import androidx.navigation.fragment.NavHostFragment
import androidx.preference.SwitchPreferenceCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.findText

/**
 * J65, J66: the smart-tracking settings. This host has no Google Play services, so the overview says so instead of
 * offering the switch (as on a phone without them); the advanced settings (action_overview_to_detail) are saved.
 */
class SmartTrackingSettingsTest : AppTest() {

    @Test
    fun theOverviewNamesMissingPlayServicesAndTheAdvancedSettingsAreSaved() {
        val activity = Robolectric.buildActivity(SmartTrackingSettingsActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is SmartTrackingSettingsFragment }
        assertNotNull(activity.window.decorView.findText(activity.getText(R.string.smart_tracking_gms_error)))
        assertFalse(get<SettingsRepository>().isSmartTrackingEnabled)

        host.navController.navigate(R.id.action_overview_to_detail)
        waitFor { host.childFragmentManager.primaryNavigationFragment is SmartTrackingDetailSettingsFragment }
        val detail = host.childFragmentManager.primaryNavigationFragment as SmartTrackingDetailSettingsFragment
        val vibrateOnStart = detail.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.key_smart_tracking_vibrate_start))!!
        val settings = get<SettingsRepository>()
        assertEquals("the switch shows what smart tracking goes by", settings.isSmartTrackingStartVibrationEnabled, vibrateOnStart.isChecked)
        vibrateOnStart.performClick()
        assertTrue(vibrateOnStart.isChecked)
        assertTrue(settings.isSmartTrackingStartVibrationEnabled)
    }
}
