/*
 * Returns a copy of the routing options with only the use-shortcuts flag replaced by the
 * constructor value.
 */
package org.tallemex.ui.navigation

import org.tallemex.model.routing.RoutingOptions

internal class EditNavigationViewModelSetUseShortcutsClosure1x1(
    private val useShortcuts: Boolean,
): suspend (RoutingOptions) -> RoutingOptions {
    override suspend fun invoke(old: RoutingOptions): RoutingOptions {
        return old.copy(useShortcuts = useShortcuts)
    }
}
