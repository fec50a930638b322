/*
 * Supplies navigation directions from the settings screen; the private constructor leaves the
 * companion factory as the only entry point.
 */
package org.tallemex.ui.main.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.tallemex.R

class SettingsFragmentDirections private constructor() {
  companion object {
    public fun actionSettingsFragmentToCustomRouteListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_customRouteListFragment)
  }
}
