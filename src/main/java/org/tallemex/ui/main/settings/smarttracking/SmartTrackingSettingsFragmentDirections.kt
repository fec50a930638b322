/*
 * Wraps the overview-to-detail action as argument-free NavDirections; the private constructor
 * leaves the companion factory as the only entry point.
 */
package org.tallemex.ui.main.settings.smarttracking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.tallemex.R

class SmartTrackingSettingsFragmentDirections private constructor() {
  companion object {
    fun actionOverviewToDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_overview_to_detail)
  }
}
