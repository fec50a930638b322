package org.tallemex.components.routing

import org.tallemex.model.routing.RoutingOptions

/**
 * Replaces any given options with the already normalized ones.
 */
internal class DefaultRoutingConfiguratorUpdateSavedRouteClosure2x1x1x1(
    private val normalizedOptions: RoutingOptions,
) : suspend (RoutingOptions) -> RoutingOptions {
    override suspend fun invoke(options: RoutingOptions): RoutingOptions {
        return normalizedOptions
    }
}
