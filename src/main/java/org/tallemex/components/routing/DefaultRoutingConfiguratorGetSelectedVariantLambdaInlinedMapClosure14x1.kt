/*
 * Picks one calculated route from a calculation result by handing its routes and the profile
 * captured at construction to the configurator's getRouteByProfileOrDefault.
 */
package org.tallemex.components.routing

import androidx.arch.core.util.Function

import org.tallemex.model.CalculatedRoute

public class DefaultRoutingConfiguratorGetSelectedVariantLambdaInlinedMapClosure14x1(
    private val configurator: DefaultRoutingConfigurator,
    private val profile: String?
) : Function<DefaultRoutingConfigurator.CalculationResult?, CalculatedRoute?> {
    /**
     * A null result or a null inner result becomes an empty list, so the lookup still runs instead
     * of stopping at null.
     */
    override fun apply(calculationResult: DefaultRoutingConfigurator.CalculationResult?) =
        configurator.getRouteByProfileOrDefault(
            calculationResult?.result?.routes ?: emptyList(),
            profile
        )
}
