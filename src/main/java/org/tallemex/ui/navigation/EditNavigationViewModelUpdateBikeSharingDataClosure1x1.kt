package org.tallemex.ui.navigation

import org.tallemex.model.routing.RoutingOptions

/**
 * Attaches freshly loaded bike sharing data to the routing options.
 */
internal class EditNavigationViewModelUpdateBikeSharingDataClosure1x1(
    private val model: EditNavigationViewModel,
) : suspend (RoutingOptions) -> RoutingOptions {
    override suspend fun invoke(options: RoutingOptions): RoutingOptions {
        val config = model.getBikeSharingData(null)
        return options.copy(bikeSharingConfiguration = config)
    }
}
