/*
 * Returns a copy of the routing options with only the avoid-rails flag replaced by the constructor
 * value.
 */
package org.tallemex.ui.navigation

import org.tallemex.model.routing.RoutingOptions

internal class EditNavigationViewModelSetAvoidRailsClosure1x1(
    private val avoidRails: Boolean,
): suspend (RoutingOptions) -> RoutingOptions {
    override suspend fun invoke(old: RoutingOptions): RoutingOptions {
        return old.copy(avoidRails = avoidRails)
    }
}
