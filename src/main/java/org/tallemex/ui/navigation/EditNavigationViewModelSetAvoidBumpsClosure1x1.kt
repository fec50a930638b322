/*
 * Returns a copy of the routing options with only the avoid-bumps flag replaced by the constructor
 * value.
 */
package org.tallemex.ui.navigation

import org.tallemex.model.routing.RoutingOptions

internal class EditNavigationViewModelSetAvoidBumpsClosure1x1(
    private val avoidBumps: Boolean,
): suspend (RoutingOptions) -> RoutingOptions {
    override suspend fun invoke(old: RoutingOptions): RoutingOptions {
        return old.copy(avoidBumps = avoidBumps)
    }
}
