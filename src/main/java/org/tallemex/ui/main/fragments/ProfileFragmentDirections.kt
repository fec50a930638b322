/*
 * Builds navigation directions for the actions that leave the profile screen, each wrapping a
 * generated action id in an ActionOnlyNavDirections that carries no arguments.
 */
package org.tallemex.ui.main.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.tallemex.R

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class ProfileFragmentDirections private constructor() {
  companion object {
    fun actionProfileFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragment)

    fun actionProfileFragmentToCustomRouteListFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_customRouteListFragment2)

    fun actionProfileFragmentToAllTracksFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_allTracksFragment)
  }
}
