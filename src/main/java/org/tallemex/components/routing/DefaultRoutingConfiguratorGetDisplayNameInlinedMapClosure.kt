/*
 * Maps a nullable custom route to its name, and passes null through when the route itself is null.
 */
package org.tallemex.components.routing

import androidx.arch.core.util.Function

import org.tallemex.model.routing.CustomRoute

public class DefaultRoutingConfiguratorGetDisplayNameInlinedMapClosure : Function<CustomRoute?, String?> {
    override fun apply(route: CustomRoute?): String? = route?.name
}
