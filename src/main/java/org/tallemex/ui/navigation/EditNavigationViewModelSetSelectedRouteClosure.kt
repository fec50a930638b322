/*
 * Applies the profile of a chosen calculated route in two steps: it updates the routing options
 * through the model's configurator, then stores the same profile as the preferred route type in
 * settings.
 */
package org.tallemex.ui.navigation

import kotlinx.coroutines.CoroutineScope
import org.tallemex.model.CalculatedRoute
import timber.log.Timber

internal class EditNavigationViewModelSetSelectedRouteClosure(
    private val route: CalculatedRoute?,
    private val model: EditNavigationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val profile = route?.profile
        // A null route or a route without a profile leaves both the options and the settings
        // untouched.
        if (profile != null) {
            Timber.d("Setting profile to $profile")
            model.configurator.updateRoutingOptions(
                SetSelectedRouteProfileUpdate(profile)
            )
            // also save last profile in settings
            model.settings.preferredRouteType = profile
        }
    }
}
