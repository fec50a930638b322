/*
 * Maps nullable routing options to their profile string, and yields null when the options are
 * null.
 */
package org.tallemex.components.routing

import androidx.arch.core.util.Function

import org.tallemex.model.routing.RoutingOptions

public class DefaultRoutingConfiguratorGetSelectedVariantInlinedMapClosure : Function<RoutingOptions?, String?> {
    override fun apply(options: RoutingOptions?): String? = options?.profile
}
