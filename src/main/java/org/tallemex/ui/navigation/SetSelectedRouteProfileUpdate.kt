/*
 * Returns a copy of the routing options with the profile replaced. The selected-route closure
 * calls it when a route is chosen.
 */
package org.tallemex.ui.navigation

import org.tallemex.model.routing.RoutingOptions

internal class SetSelectedRouteProfileUpdate(
    private val profile: String,
): suspend (RoutingOptions) -> RoutingOptions {
    override suspend fun invoke(old: RoutingOptions): RoutingOptions {
        return old.copy(profile = profile)
    }
}
