/*
 * Hosts the smart-tracking settings navigation graph and keeps the toolbar title matched to the
 * current destination. onCreate inflates the layout first, then registers this activity as a
 * destination listener; onDestroy removes it before super so the controller drops its reference.
 * The toolbar's navigation icon goes through onBackPressed.
 */
package org.tallemex.ui.main.settings.smarttracking

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import org.tallemex.R
import org.tallemex.databinding.ActivitySmartTrackingSettingsBinding
import org.tallemex.ui.base.BaseActivity

class SmartTrackingSettingsActivity : BaseActivity(), NavController.OnDestinationChangedListener {
    private lateinit var binding: ActivitySmartTrackingSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySmartTrackingSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController.addOnDestinationChangedListener(this)

        binding.customToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        navController.removeOnDestinationChangedListener(this)
        super.onDestroy()
    }

    /**
     * Looked up on every access; the cast throws if nav_host_fragment is missing or not a
     * NavHostFragment, so it is read only after setContentView.
     */
    private val navController get() = supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)
        .let { it as NavHostFragment }
        .navController

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Any other destination clears the title.
        binding.customToolbar.title = when (destination.id) {
            R.id.smartTrackingDetailSettingsFragment -> getText(R.string.settings_smart_tracking_advanced_title)
            R.id.smartTrackingSettingsFragment -> getText(R.string.settings_smart_tracking_title)
            else -> ""
        }
    }
}
